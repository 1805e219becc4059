/*
 * Gives typed access to the movie card: a FrameLayout root with fifteen child views covering
 * poster, texts, an overlay container, a progress bar and a badge. The inflate overloads build the
 * tree and call bind. bind looks up every child in the declared order, assigning each ID to id
 * before its lookup, and quits at the first absent one. The private constructor only stores these
 * references in final fields, so every field is non-null once an instance exists. Adding a view
 * means changing the field list, the constructor and bind together, in matching order.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMovieBinding {
  private final FrameLayout rootView;

  /**
   * Held as a LinearLayout, so bind casts the view with this ID to that container type.
   */
  public final LinearLayout expandedInfoOverlay;

  public final TextView expandedMovieDuration;

  public final TextView expandedMovieTitle;

  public final TextView expandedMovieYear;

  public final TextView movieActors;

  public final TextView movieDescription;

  public final TextView movieDirector;

  public final TextView movieDuration;

  public final TextView movieGenre;

  public final ImageView moviePoster;

  public final TextView movieRating;

  public final TextView movieTitle;

  public final TextView movieYear;

  /**
   * Cast to ProgressBar in bind. A view of another type with this ID fails with ClassCastException
   * instead of the missing-view message.
   */
  public final ProgressBar watchProgressBar;

  public final ImageView watchedBadge;

  /**
   * The parameters are positional, and ten of them are TextViews, so a reordering here or in the
   * call inside bind still compiles but points fields at the wrong views.
   */
  private ItemMovieBinding(FrameLayout rootView,
      LinearLayout expandedInfoOverlay, TextView expandedMovieDuration,
      TextView expandedMovieTitle, TextView expandedMovieYear,
      TextView movieActors, TextView movieDescription,
      TextView movieDirector, TextView movieDuration,
      TextView movieGenre, ImageView moviePoster, TextView movieRating,
      TextView movieTitle, TextView movieYear,
      ProgressBar watchProgressBar, ImageView watchedBadge) {
    this.rootView = rootView;
    this.expandedInfoOverlay = expandedInfoOverlay;
    this.expandedMovieDuration = expandedMovieDuration;
    this.expandedMovieTitle = expandedMovieTitle;
    this.expandedMovieYear = expandedMovieYear;
    this.movieActors = movieActors;
    this.movieDescription = movieDescription;
    this.movieDirector = movieDirector;
    this.movieDuration = movieDuration;
    this.movieGenre = movieGenre;
    this.moviePoster = moviePoster;
    this.movieRating = movieRating;
    this.movieTitle = movieTitle;
    this.movieYear = movieYear;
    this.watchProgressBar = watchProgressBar;
    this.watchedBadge = watchedBadge;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemMovieBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMovieBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the attach can be done explicitly afterwards. The parent still
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.item_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMovieBinding bind(View rootView) {
    int id;
    // Any break leaves this block with id set to the ID that failed. For example, if movieGenre is
    // absent, the first eight lookups succeed, id is R.id.movieGenre, the remaining six views are
    // never searched, and the exception names movieGenre.
    missingId: {
      id = R.id.expandedInfoOverlay;
      LinearLayout expandedInfoOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandedInfoOverlay == null) {
        break missingId;
      }

      id = R.id.expandedMovieDuration;
      TextView expandedMovieDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expandedMovieDuration == null) {
        break missingId;
      }

      id = R.id.expandedMovieTitle;
      TextView expandedMovieTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expandedMovieTitle == null) {
        break missingId;
      }

      id = R.id.expandedMovieYear;
      TextView expandedMovieYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expandedMovieYear == null) {
        break missingId;
      }

      id = R.id.movieActors;
      TextView movieActors = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (movieActors == null) {
        break missingId;
      }

      id = R.id.movieDescription;
      TextView movieDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (movieDescription == null) {
        break missingId;
      }

      id = R.id.movieDirector;
      TextView movieDirector = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (movieDirector == null) {
        break missingId;
      }

      id = R.id.movieDuration;
      TextView movieDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (movieDuration == null) {
        break missingId;
      }

      id = R.id.movieGenre;
      TextView movieGenre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (movieGenre == null) {
        break missingId;
      }

      id = R.id.moviePoster;
      ImageView moviePoster = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moviePoster == null) {
        break missingId;
      }

      id = R.id.movieRating;
      TextView movieRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (movieRating == null) {
        break missingId;
      }

      id = R.id.movieTitle;
      TextView movieTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.movieYear;
      TextView movieYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (movieYear == null) {
        break missingId;
      }

      id = R.id.watchProgressBar;
      ProgressBar watchProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (watchProgressBar == null) {
        break missingId;
      }

      id = R.id.watchedBadge;
      ImageView watchedBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (watchedBadge == null) {
        break missingId;
      }

      // This line is reached only after all fifteen lookups return non-null. The root cast throws
      // ClassCastException if the layout's top view is not a FrameLayout.
      return new ItemMovieBinding((FrameLayout) rootView, expandedInfoOverlay,
          expandedMovieDuration, expandedMovieTitle, expandedMovieYear, movieActors,
          movieDescription, movieDirector, movieDuration, movieGenre, moviePoster, movieRating,
          movieTitle, movieYear, watchProgressBar, watchedBadge);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
