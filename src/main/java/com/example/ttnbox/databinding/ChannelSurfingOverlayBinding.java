/*
 * Binds the channel-surfing overlay layout, whose root is a FrameLayout, to typed fields. The
 * fields cover its channel number, name, logo, category, program text, time labels, progress bar
 * and live indicator. inflate creates the layout and hands its root to bind. bind finds the eleven
 * child views in order and throws, naming the first absent id; on success the private constructor
 * stores them. The root serves twice: it is what getRoot returns and it is the
 * channelSurfingOverlay field.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

/**
 * All twelve public fields are set once and are non-null for as long as the binding exists.
 */
public final class ChannelSurfingOverlayBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView, so a change made through either reference affects one
   * and the same view.
   */
  @NonNull
  public final FrameLayout channelSurfingOverlay;

  @NonNull
  public final TextView surfingChannelCategory;

  @NonNull
  public final ImageView surfingChannelLogo;

  @NonNull
  public final TextView surfingChannelName;

  @NonNull
  public final TextView surfingChannelNumber;

  @NonNull
  public final TextView surfingCurrentTime;

  @NonNull
  public final TextView surfingEndTime;

  /**
   * Declared as a plain View, so any view type may carry this id, and callers get only View
   * methods on it.
   */
  @NonNull
  public final View surfingLiveIndicator;

  @NonNull
  public final TextView surfingProgramDescription;

  @NonNull
  public final TextView surfingProgramInfo;

  @NonNull
  public final ProgressBar surfingProgressBar;

  @NonNull
  public final TextView surfingProgressPercentage;

  /**
   * Called only from bind, after every child lookup has returned non-null.
   */
  private ChannelSurfingOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout channelSurfingOverlay, @NonNull TextView surfingChannelCategory,
      @NonNull ImageView surfingChannelLogo, @NonNull TextView surfingChannelName,
      @NonNull TextView surfingChannelNumber, @NonNull TextView surfingCurrentTime,
      @NonNull TextView surfingEndTime, @NonNull View surfingLiveIndicator,
      @NonNull TextView surfingProgramDescription, @NonNull TextView surfingProgramInfo,
      @NonNull ProgressBar surfingProgressBar, @NonNull TextView surfingProgressPercentage) {
    this.rootView = rootView;
    this.channelSurfingOverlay = channelSurfingOverlay;
    this.surfingChannelCategory = surfingChannelCategory;
    this.surfingChannelLogo = surfingChannelLogo;
    this.surfingChannelName = surfingChannelName;
    this.surfingChannelNumber = surfingChannelNumber;
    this.surfingCurrentTime = surfingCurrentTime;
    this.surfingEndTime = surfingEndTime;
    this.surfingLiveIndicator = surfingLiveIndicator;
    this.surfingProgramDescription = surfingProgramDescription;
    this.surfingProgramInfo = surfingProgramInfo;
    this.surfingProgressBar = surfingProgressBar;
    this.surfingProgressPercentage = surfingProgressPercentage;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelSurfingOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ChannelSurfingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the overlay root itself, which bind needs; the parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.channel_surfing_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if surfingEndTime is absent, the five lookups before it succeed, id stays at
   * R.id.surfingEndTime, and the five later lookups are skipped.
   */
  @NonNull
  public static ChannelSurfingOverlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      // The overlay is the root itself, so it needs no lookup and sets no id. A root that is not a
      // FrameLayout throws ClassCastException here, before any lookup runs.
      FrameLayout channelSurfingOverlay = (FrameLayout) rootView;

      id = R.id.surfingChannelCategory;
      TextView surfingChannelCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surfingChannelCategory == null) {
        break missingId;
      }

      id = R.id.surfingChannelLogo;
      ImageView surfingChannelLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (surfingChannelLogo == null) {
        break missingId;
      }

      id = R.id.surfingChannelName;
      TextView surfingChannelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surfingChannelName == null) {
        break missingId;
      }

      id = R.id.surfingChannelNumber;
      TextView surfingChannelNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surfingChannelNumber == null) {
        break missingId;
      }

      id = R.id.surfingCurrentTime;
      TextView surfingCurrentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surfingCurrentTime == null) {
        break missingId;
      }

      id = R.id.surfingEndTime;
      TextView surfingEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surfingEndTime == null) {
        break missingId;
      }

      id = R.id.surfingLiveIndicator;
      // There is no cast here, so this lookup can fail only by returning null.
      View surfingLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (surfingLiveIndicator == null) {
        break missingId;
      }

      id = R.id.surfingProgramDescription;
      TextView surfingProgramDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surfingProgramDescription == null) {
        break missingId;
      }

      id = R.id.surfingProgramInfo;
      TextView surfingProgramInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surfingProgramInfo == null) {
        break missingId;
      }

      id = R.id.surfingProgressBar;
      ProgressBar surfingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (surfingProgressBar == null) {
        break missingId;
      }

      id = R.id.surfingProgressPercentage;
      TextView surfingProgressPercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (surfingProgressPercentage == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held as
      // channelSurfingOverlay.
      return new ChannelSurfingOverlayBinding((FrameLayout) rootView, channelSurfingOverlay,
          surfingChannelCategory, surfingChannelLogo, surfingChannelName, surfingChannelNumber,
          surfingCurrentTime, surfingEndTime, surfingLiveIndicator, surfingProgramDescription,
          surfingProgramInfo, surfingProgressBar, surfingProgressPercentage);
    }
    // The resource name gives a readable message, for example "Missing required view with ID:
    // com.example.ttnbox:id/surfingEndTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
