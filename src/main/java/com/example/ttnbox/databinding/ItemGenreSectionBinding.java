/*
 * Gives typed access to a genre section: a LinearLayout root holding a title TextView and a
 * SafeRecyclerView. The inflate overloads create the tree and hand it to bind. bind finds the two
 * children in order and throws NullPointerException naming the first ID it could not find.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ttnbox.R;
import com.example.ttnbox.utils.SafeRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ItemGenreSectionBinding {
  private final LinearLayout rootView;

  public final TextView genreTitle;

  /**
   * Typed as SafeRecyclerView rather than a more general view class, so bind casts to exactly that
   * type.
   */
  public final SafeRecyclerView moviesRecyclerView;

  private ItemGenreSectionBinding(LinearLayout rootView, TextView genreTitle,
      SafeRecyclerView moviesRecyclerView) {
    this.rootView = rootView;
    this.genreTitle = genreTitle;
    this.moviesRecyclerView = moviesRecyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemGenreSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGenreSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, and the following addView does the attaching. When
    // attachToParent is true with a null parent, addView is called on null.
    View root = inflater.inflate(R.layout.item_genre_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGenreSectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.genreTitle;
      TextView genreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genreTitle == null) {
        break missingId;
      }

      id = R.id.moviesRecyclerView;
      // If the view with this ID exists but is not a SafeRecyclerView, the cast throws
      // ClassCastException rather than the missing-view error.
      SafeRecyclerView moviesRecyclerView =
          (SafeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (moviesRecyclerView == null) {
        break missingId;
      }

      return new ItemGenreSectionBinding((LinearLayout) rootView, genreTitle, moviesRecyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
