/*
 * Gives typed access to the empty-state layout: a LinearLayout root with an icon and a message.
 * The inflate overloads create it and pass it to bind. bind looks up the icon first and the
 * message second, then builds the binding, or throws NullPointerException naming the first missing
 * ID. Fields are final, so to show new content a caller changes these views rather than swapping
 * in new ones.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutEmptyStateBinding {
  private final LinearLayout rootView;

  public final ImageView emptyIcon;

  public final TextView emptyMessage;

  private LayoutEmptyStateBinding(LinearLayout rootView, ImageView emptyIcon,
      TextView emptyMessage) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyMessage = emptyMessage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutEmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutEmptyStateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation, and the attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutEmptyStateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emptyIcon;
      ImageView emptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
      return new LayoutEmptyStateBinding((LinearLayout) rootView, emptyIcon, emptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
