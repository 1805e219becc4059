/*
 * Wraps a layout whose root is itself a TextView, so the binding exposes that one view twice: once
 * as the root and once as genreText. No child lookup happens. bind only checks for null and casts.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ttnbox.R;

public final class ItemGenreBinding {
  private final TextView rootView;

  public final TextView genreText;

  private ItemGenreBinding(TextView rootView, TextView genreText) {
    this.rootView = rootView;
    this.genreText = genreText;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static ItemGenreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGenreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGenreBinding bind(View rootView) {
    // There is no child search that could fail here, so null is the only case reported with a
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView. genreText and rootView end
    // up as the same object.
    TextView genreText = (TextView) rootView;

    return new ItemGenreBinding((TextView) rootView, genreText);
  }
}
