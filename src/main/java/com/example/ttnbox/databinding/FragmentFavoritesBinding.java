/*
 * Inflates the favorites layout and keeps four views from it: an empty-state container with its
 * text, a RecyclerView and a progress bar. inflate always delegates to bind. bind requires each of
 * the four ids to resolve below the root before the private constructor runs, and throws with the
 * name of the first id that does not.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFavoritesBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout. findChildViewById returns a generic type that is cast on assignment,
   * so a view with this id of another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyState, @NonNull TextView emptyStateText,
      @NonNull RecyclerView favoritesRecyclerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.emptyStateText = emptyStateText;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    // A true flag with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // If, for example, favoritesRecyclerView were missing, emptyState and emptyStateText would be
    // found first, and the exception would name favoritesRecyclerView.
    missingId: {
      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.favoritesRecyclerView;
      RecyclerView favoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only here, after all four children are found.
      return new FragmentFavoritesBinding((LinearLayout) rootView, emptyState, emptyStateText,
          favoritesRecyclerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
