/*
 * Binds a player control layout with a FrameLayout root to typed fields for its fullscreen and
 * play/pause ImageButtons. inflate hands the new root to bind, which looks up both ids in order.
 * bind throws, naming the first id that is missing; otherwise the private constructor stores both
 * buttons and the root.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class CustomExoPlayerControlViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton exoFullscreen;

  @NonNull
  public final ImageButton exoPlayPause;

  private CustomExoPlayerControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton exoFullscreen, @NonNull ImageButton exoPlayPause) {
    this.rootView = rootView;
    this.exoFullscreen = exoFullscreen;
    this.exoPlayPause = exoPlayPause;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root for bind; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.custom_exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // exo_fullscreen is checked first, so if both buttons are absent the exception names only
    // R.id.exo_fullscreen.
    missingId: {
      id = R.id.exo_fullscreen;
      ImageButton exoFullscreen = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      // Reached only when both buttons were found; a root other than a FrameLayout throws
      // ClassCastException here.
      return new CustomExoPlayerControlViewBinding((FrameLayout) rootView, exoFullscreen,
          exoPlayPause);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
