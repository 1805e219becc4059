/*
 * Gives typed access to the featured card layout: a FrameLayout root with an image, three text
 * views and a focus-indicator view. Either inflate overload builds the tree and passes it to bind.
 * bind looks up the five children in a fixed order, stops at the first one that is absent, and
 * reports it by resource name. The fields are final and are set once in the private constructor,
 * so an instance always refers to the same views.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class ItemFeaturedNetflixBinding {
  private final FrameLayout rootView;

  public final ImageView contentImage;

  public final TextView contentSubtitle;

  public final TextView contentTitle;

  public final TextView contentTypeBadge;

  /**
   * Held as a plain View, so bind applies no cast to it and any view type with that ID is
   * accepted.
   */
  public final View focusIndicator;

  private ItemFeaturedNetflixBinding(FrameLayout rootView,
      ImageView contentImage, TextView contentSubtitle,
      TextView contentTitle, TextView contentTypeBadge,
      View focusIndicator) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.contentSubtitle = contentSubtitle;
    this.contentTitle = contentTitle;
    this.contentTypeBadge = contentTypeBadge;
    this.focusIndicator = focusIndicator;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemFeaturedNetflixBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFeaturedNetflixBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters. The explicit addView handles attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_featured_netflix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFeaturedNetflixBinding bind(View rootView) {
    int id;
    // Leaving this labeled block with break skips the constructor and falls through to the error
    // path, while id keeps the last ID tried. For example, if contentTitle is absent, contentImage
    // and contentSubtitle have been found, id equals R.id.contentTitle, and the exception names
    // that entry.
    missingId: {
      id = R.id.contentImage;
      ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.contentSubtitle;
      TextView contentSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentSubtitle == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.contentTypeBadge;
      TextView contentTypeBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTypeBadge == null) {
        break missingId;
      }

      id = R.id.focusIndicator;
      View focusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (focusIndicator == null) {
        break missingId;
      }

      // The constructor arguments are positional, and three of them are TextViews, so swapping two
      // would still compile but bind the wrong views.
      return new ItemFeaturedNetflixBinding((FrameLayout) rootView, contentImage, contentSubtitle,
          contentTitle, contentTypeBadge, focusIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
