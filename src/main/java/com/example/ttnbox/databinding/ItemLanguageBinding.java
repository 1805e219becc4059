/*
 * Gives typed access to the language row: a FrameLayout root with one TextView child. inflate
 * creates the tree and calls bind, which looks up that child and either builds the binding or
 * throws NullPointerException naming the missing ID. The label-and-break form is kept even for a
 * single child, so the failure path matches the other bindings.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class ItemLanguageBinding {
  private final FrameLayout rootView;

  public final TextView languageName;

  private ItemLanguageBinding(FrameLayout rootView, TextView languageName) {
    this.rootView = rootView;
    this.languageName = languageName;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLanguageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; the attaching is done by the
    // addView below when requested.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLanguageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.languageName;
      TextView languageName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a FrameLayout.
      return new ItemLanguageBinding((FrameLayout) rootView, languageName);
    }
    // Reached only when languageName is absent, so id is R.id.languageName here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
