/*
 * Gives typed access to an option row: a LinearLayout root with two TextViews, one for the check
 * mark and one for the option text. inflate creates the tree and calls bind. bind resolves
 * optionCheck and then optionText, throwing NullPointerException that names the first missing one.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class ItemOptionBinding {
  private final LinearLayout rootView;

  /**
   * This is a TextView, not a checkbox, so any checked state has to be shown through its text or
   * appearance by whoever fills the row.
   */
  public final TextView optionCheck;

  public final TextView optionText;

  private ItemOptionBinding(LinearLayout rootView, TextView optionCheck,
      TextView optionText) {
    this.rootView = rootView;
    this.optionCheck = optionCheck;
    this.optionText = optionText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the explicit addView; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOptionBinding bind(View rootView) {
    int id;
    // If both children are missing, only optionCheck is reported, because it is searched first.
    missingId: {
      id = R.id.optionCheck;
      TextView optionCheck = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionCheck == null) {
        break missingId;
      }

      id = R.id.optionText;
      TextView optionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      return new ItemOptionBinding((LinearLayout) rootView, optionCheck, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
