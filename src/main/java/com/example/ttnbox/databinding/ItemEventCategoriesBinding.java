/*
 * Wraps the item_event_categories layout, a ConstraintLayout root holding one RecyclerView. Both
 * inflate overloads end in bind, so every instance has that list found. The binding only hands the
 * RecyclerView to the caller; this class configures nothing on it.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class ItemEventCategoriesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView eventCategoriesRecyclerView;

  private ItemEventCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eventCategoriesRecyclerView) {
    this.rootView = rootView;
    this.eventCategoriesRecyclerView = eventCategoriesRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_event_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the root is not a ConstraintLayout or the found child is not a
   * RecyclerView.
   */
  @NonNull
  public static ItemEventCategoriesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.eventCategoriesRecyclerView;
      RecyclerView eventCategoriesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (eventCategoriesRecyclerView == null) {
        break missingId;
      }

      return new ItemEventCategoriesBinding((ConstraintLayout) rootView,
          eventCategoriesRecyclerView);
    }
    // With a single lookup, the only id this message can name is eventCategoriesRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
