/*
 * Wraps the item_epg layout, exposing its LinearLayout root and seven children: action and record
 * ImageViews, four TextViews for title, time, status and description, and an untyped live
 * indicator view. Both inflate overloads end in bind. Bind resolves the children in a fixed order
 * and builds the holder only when every one was found. Callers keep the instance and write into
 * these fields.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class ItemEpgBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionButton;

  /**
   * Typed as plain View, so any widget with this id satisfies the binding.
   */
  @NonNull
  public final View liveIndicator;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final TextView programStatus;

  @NonNull
  public final TextView programTime;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final ImageView recordIcon;

  private ItemEpgBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionButton,
      @NonNull View liveIndicator, @NonNull TextView programDescription,
      @NonNull TextView programStatus, @NonNull TextView programTime,
      @NonNull TextView programTitle, @NonNull ImageView recordIcon) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.liveIndicator = liveIndicator;
    this.programDescription = programDescription;
    this.programStatus = programStatus;
    this.programTime = programTime;
    this.programTitle = programTitle;
    this.recordIcon = recordIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater. When attachToParent is true, the root is added below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is actionButton, liveIndicator, programDescription, programStatus, programTime,
   * programTitle, recordIcon. Wrong widget types for the root or the typed children throw
   * ClassCastException.
   */
  @NonNull
  public static ItemEpgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.actionButton;
      ImageView actionButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.liveIndicator;
      // Has no cast, unlike the other lookups, so this step can fail only by the id being absent.
      View liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.programDescription;
      TextView programDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programDescription == null) {
        break missingId;
      }

      id = R.id.programStatus;
      TextView programStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programStatus == null) {
        break missingId;
      }

      id = R.id.programTime;
      TextView programTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programTime == null) {
        break missingId;
      }

      id = R.id.programTitle;
      TextView programTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.recordIcon;
      ImageView recordIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      return new ItemEpgBinding((LinearLayout) rootView, actionButton, liveIndicator,
          programDescription, programStatus, programTime, programTitle, recordIcon);
    }
    // For example, if the first four lookups succeed and programTime is absent, id is
    // R.id.programTime. Title and record icon are never looked up, and the message names
    // programTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
