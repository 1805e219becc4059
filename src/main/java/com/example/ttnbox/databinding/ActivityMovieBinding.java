/*
 * Keeps direct references to the views of the activity_movie layout so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be called on a
 * root that was inflated elsewhere. bind searches for twelve required children by ID in a fixed
 * order and builds the object only once all are found. The first missing child aborts with a
 * NullPointerException that names it, so every field of a built instance points into the same tree
 * as getRoot.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMovieBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is typed as FrameLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner actorSpinner;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Spinner directorSpinner;

  @NonNull
  public final ImageView filterCollapseButton;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final Spinner genreSpinner;

  @NonNull
  public final RecyclerView movieRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final Spinner yearSpinner;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityMovieBinding(@NonNull FrameLayout rootView, @NonNull Spinner actorSpinner,
      @NonNull ImageView backButton, @NonNull Spinner directorSpinner,
      @NonNull ImageView filterCollapseButton, @NonNull LinearLayout filterContainer,
      @NonNull Spinner genreSpinner, @NonNull RecyclerView movieRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull EditText searchBox, @NonNull ImageView searchIcon,
      @NonNull TextView title, @NonNull Spinner yearSpinner) {
    this.rootView = rootView;
    this.actorSpinner = actorSpinner;
    this.backButton = backButton;
    this.directorSpinner = directorSpinner;
    this.filterCollapseButton = filterCollapseButton;
    this.filterContainer = filterContainer;
    this.genreSpinner = genreSpinner;
    this.movieRecyclerView = movieRecyclerView;
    this.progressBar = progressBar;
    this.searchBox = searchBox;
    this.searchIcon = searchIcon;
    this.title = title;
    this.yearSpinner = yearSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout parameters and stays detached, so the
    // caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's own root
    // rather than parent, which is what bind needs; attaching, when asked for, happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the view
    // that was not found.
    int id;
    missingId: {
      // Each step sets id before searching, and the order decides which view is reported when
      // several are missing: with both backButton and title absent, backButton is named because it
      // is checked first.
      id = R.id.actorSpinner;
      Spinner actorSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (actorSpinner == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.directorSpinner;
      Spinner directorSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (directorSpinner == null) {
        break missingId;
      }

      id = R.id.filterCollapseButton;
      ImageView filterCollapseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filterCollapseButton == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      LinearLayout filterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.genreSpinner;
      Spinner genreSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (genreSpinner == null) {
        break missingId;
      }

      id = R.id.movieRecyclerView;
      RecyclerView movieRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (movieRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchBox;
      EditText searchBox = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yearSpinner;
      Spinner yearSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (yearSpinner == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new ActivityMovieBinding((FrameLayout) rootView, actorSpinner, backButton,
          directorSpinner, filterCollapseButton, filterContainer, genreSpinner, movieRecyclerView,
          progressBar, searchBox, searchIcon, title, yearSpinner);
    }
    // Turns the numeric ID into a readable name of the form package:type/entry, for example
    // com.example.ttnbox:id/yearSpinner when only yearSpinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
