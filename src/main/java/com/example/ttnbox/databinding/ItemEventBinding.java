/*
 * Wraps the item_event layout, exposing its LinearLayout root, the event image, three TextViews
 * for name, time and description, and an untyped focus indicator view. Both inflate overloads end
 * in bind. Bind resolves the five children in a fixed order, so an instance exists only when all
 * were found.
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

public final class ItemEventBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventTime;

  /**
   * Held as plain View, so the layout may use any widget type for this id.
   */
  @NonNull
  public final View focusIndicator;

  private ItemEventBinding(@NonNull LinearLayout rootView, @NonNull TextView eventDescription,
      @NonNull ImageView eventImage, @NonNull TextView eventName, @NonNull TextView eventTime,
      @NonNull View focusIndicator) {
    this.rootView = rootView;
    this.eventDescription = eventDescription;
    this.eventImage = eventImage;
    this.eventName = eventName;
    this.eventTime = eventTime;
    this.focusIndicator = focusIndicator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is eventDescription, eventImage, eventName, eventTime, focusIndicator. Wrong
   * widget types for the root or a typed child throw ClassCastException.
   */
  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.eventDescription;
      TextView eventDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.eventImage;
      ImageView eventImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.eventName;
      TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.eventTime;
      TextView eventTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.focusIndicator;
      View focusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (focusIndicator == null) {
        break missingId;
      }

      return new ItemEventBinding((LinearLayout) rootView, eventDescription, eventImage, eventName,
          eventTime, focusIndicator);
    }
    // For example, with description and image present but no eventName, id stays R.id.eventName.
    // The time and focus lookups are skipped, and the message names eventName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
