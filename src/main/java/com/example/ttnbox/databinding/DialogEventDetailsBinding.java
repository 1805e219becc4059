/*
 * Holds typed references to the six child views of the dialog_event_details layout, two
 * LinearLayouts, two ImageViews and two TextViews, under a FrameLayout root. inflate creates the
 * layout and hands its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind resolves each view by id in a fixed order and builds the instance only when all six are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class DialogEventDetailsBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * cancelButton and playButton are LinearLayouts, not Button views, so any click handling is set
   * on the container itself.
   */
  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final LinearLayout playButton;

  private DialogEventDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cancelButton, @NonNull ImageView closeButton,
      @NonNull TextView eventDescription, @NonNull ImageView eventImage, @NonNull TextView eventName,
      @NonNull LinearLayout playButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.eventDescription = eventDescription;
    this.eventImage = eventImage;
    this.eventName = eventName;
    this.playButton = playButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so inflate returns the layout's root rather than parent; the root
    // is then added by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // First lookup in the chain; if cancelButton is missing, id still holds R.id.cancelButton
      // when the block is left, and no later view is searched.
      id = R.id.cancelButton;
      LinearLayout cancelButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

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

      id = R.id.playButton;
      LinearLayout playButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if bind is given a root of
      // another type.
      return new DialogEventDetailsBinding((FrameLayout) rootView, cancelButton, closeButton,
          eventDescription, eventImage, eventName, playButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
