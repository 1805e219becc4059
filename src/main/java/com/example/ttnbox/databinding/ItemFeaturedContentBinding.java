/*
 * Gives typed access to the featured-content row, whose root is a LinearLayout holding an image
 * and a title, so callers use fields instead of repeated ID lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind resolves each child by ID and builds the instance, and
 * it can also be called on its own for a view that is already inflated.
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

public final class ItemFeaturedContentBinding {
  private final LinearLayout rootView;

  public final ImageView featuredImage;

  public final TextView featuredTitle;

  private ItemFeaturedContentBinding(LinearLayout rootView,
      ImageView featuredImage, TextView featuredTitle) {
    this.rootView = rootView;
    this.featuredImage = featuredImage;
    this.featuredTitle = featuredTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemFeaturedContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFeaturedContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent is used only to produce
    // layout parameters and the view is added just below. parent must therefore be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_featured_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFeaturedContentBinding bind(View rootView) {
    // id is assigned before each lookup, so when the block is left early it still names the child
    // that was not found.
    int id;
    missingId: {
      id = R.id.featuredImage;
      ImageView featuredImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (featuredImage == null) {
        break missingId;
      }

      id = R.id.featuredTitle;
      TextView featuredTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featuredTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemFeaturedContentBinding((LinearLayout) rootView, featuredImage, featuredTitle);
    }
    // Only the first missing child is reported; any children after it in lookup order are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
