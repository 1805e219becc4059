/*
 * Gives typed access to the views of the activity_movie_player layout: the media3 PlayerView, its
 * playback buttons, time and percentage labels, a seek bar, a thumbnail preview area, and the
 * loading and error views. Callers obtain an instance from inflate, which inflates the layout and
 * passes its root to bind, or call bind directly on a root that already exists. bind looks up
 * nineteen children in a fixed order, and only when every one is present does it cast the root to
 * RelativeLayout and construct the object. Otherwise it reports the first ID it could not find.
 * After construction the fields are final and tied to that single view tree.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.ttnbox.R;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityMoviePlayerBinding implements ViewBinding {
  /**
   * Stored as RelativeLayout because bind casts the root to that type before construction; callers
   * get it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageButton forward30Button;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final ImageButton playPauseButton;

  /**
   * Despite its name this field is a SeekBar, so bind's cast fails if the view with this ID is a
   * plain ProgressBar.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView progressPercentage;

  @NonNull
  public final ImageButton rewind30Button;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final ImageButton subtitleButton;

  @NonNull
  public final ImageView thumbnailPreview;

  @NonNull
  public final FrameLayout thumbnailPreviewContainer;

  @NonNull
  public final TextView thumbnailTimestamp;

  @NonNull
  public final TextView totalTime;

  /**
   * A media3 PlayerView, so the layout must declare that class for this ID; any other view type
   * fails the cast in bind.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Private: the only route to an instance is bind, which guarantees every argument was found and
   * cast.
   */
  private ActivityMoviePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout controlsContainer, @NonNull TextView currentTime,
      @NonNull TextView errorMessage, @NonNull ImageButton forward30Button,
      @NonNull ImageButton forwardButton, @NonNull ProgressBar loadingIndicator,
      @NonNull TextView movieTitle, @NonNull ImageButton playPauseButton,
      @NonNull SeekBar progressBar, @NonNull TextView progressPercentage,
      @NonNull ImageButton rewind30Button, @NonNull ImageButton rewindButton,
      @NonNull ImageButton settingsButton, @NonNull ImageButton subtitleButton,
      @NonNull ImageView thumbnailPreview, @NonNull FrameLayout thumbnailPreviewContainer,
      @NonNull TextView thumbnailTimestamp, @NonNull TextView totalTime,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.currentTime = currentTime;
    this.errorMessage = errorMessage;
    this.forward30Button = forward30Button;
    this.forwardButton = forwardButton;
    this.loadingIndicator = loadingIndicator;
    this.movieTitle = movieTitle;
    this.playPauseButton = playPauseButton;
    this.progressBar = progressBar;
    this.progressPercentage = progressPercentage;
    this.rewind30Button = rewind30Button;
    this.rewindButton = rewindButton;
    this.settingsButton = settingsButton;
    this.subtitleButton = subtitleButton;
    this.thumbnailPreview = thumbnailPreview;
    this.thumbnailPreviewContainer = thumbnailPreviewContainer;
    this.thumbnailTimestamp = thumbnailTimestamp;
    this.totalTime = totalTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoviePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, leaving the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoviePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater uses parent only for layout parameters
    // and returns the layout's own root; returning parent instead would make bind search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_movie_player, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so the view handed to bind is still the player
      // layout's root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoviePlayerBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it names the lookup that failed.
    int id;
    missingId: {
      // Every lookup first records its ID in id and leaves the block on null, so nothing after the
      // first gap is searched; with both errorMessage and videoView missing, only errorMessage is
      // reported.
      id = R.id.controlsContainer;
      LinearLayout controlsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.forward30Button;
      ImageButton forward30Button = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (forward30Button == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageButton forwardButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.movieTitle;
      TextView movieTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Each cast trusts the layout: a view with the right ID but the wrong class throws
      // ClassCastException here rather than the missing-view error.
      SeekBar progressBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressPercentage;
      TextView progressPercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressPercentage == null) {
        break missingId;
      }

      id = R.id.rewind30Button;
      ImageButton rewind30Button = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rewind30Button == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageButton rewindButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.subtitleButton;
      ImageButton subtitleButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (subtitleButton == null) {
        break missingId;
      }

      id = R.id.thumbnailPreview;
      ImageView thumbnailPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailPreview == null) {
        break missingId;
      }

      id = R.id.thumbnailPreviewContainer;
      FrameLayout thumbnailPreviewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailPreviewContainer == null) {
        break missingId;
      }

      id = R.id.thumbnailTimestamp;
      TextView thumbnailTimestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTimestamp == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views; the root cast requires the layout's
      // root to be a RelativeLayout.
      return new ActivityMoviePlayerBinding((RelativeLayout) rootView, controlsContainer,
          currentTime, errorMessage, forward30Button, forwardButton, loadingIndicator, movieTitle,
          playPauseButton, progressBar, progressPercentage, rewind30Button, rewindButton,
          settingsButton, subtitleButton, thumbnailPreview, thumbnailPreviewContainer,
          thumbnailTimestamp, totalTime, videoView);
    }
    // getResourceName maps the numeric ID to package:type/entry form, e.g.
    // com.example.ttnbox:id/videoView when the player view is the first one missing, and the
    // exception message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
