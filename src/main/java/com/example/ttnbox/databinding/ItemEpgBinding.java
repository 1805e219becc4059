package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ttnbox.ResourceIds;

import viewutil.ViewFinder;

/**
 * Binds item_epg: seven required children under a LinearLayout root; all are looked up, none
 * optional.
 */
public final class ItemEpgBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionButton;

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
    // parent only provides layout params; attaching below keeps root as the item view rather than
    // the parent.
    View root = inflater.inflate(ResourceIds.layout.item_epg, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = ResourceIds.id.actionButton;
      // ClassCastException if the view under this id is not an ImageView.
      ImageView actionButton = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.id.liveIndicator;
      // No cast: liveIndicator may be any View subclass, so changing its type in the layout does
      // not break binding.
      View liveIndicator = ViewFinder.findChildViewById(id, rootView);
      if (liveIndicator == null) {
        break missingId;
      }

      id = ResourceIds.id.programDescription;
      TextView programDescription = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (programDescription == null) {
        break missingId;
      }

      id = ResourceIds.id.programStatus;
      TextView programStatus = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (programStatus == null) {
        break missingId;
      }

      id = ResourceIds.id.programTime;
      TextView programTime = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (programTime == null) {
        break missingId;
      }

      id = ResourceIds.id.programTitle;
      TextView programTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (programTitle == null) {
        break missingId;
      }

      // recordIcon is checked last; it is reported missing only if all six earlier lookups
      // succeeded.
      id = ResourceIds.id.recordIcon;
      ImageView recordIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (recordIcon == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ItemEpgBinding((LinearLayout) rootView, actionButton, liveIndicator,
          programDescription, programStatus, programTime, programTitle, recordIcon);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
