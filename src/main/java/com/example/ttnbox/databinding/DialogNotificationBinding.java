/*
 * Binds the dialog_notification layout's seven child views, two Buttons, two LinearLayouts, an
 * ImageView and two TextViews, to final public fields so callers need no lookups of their own.
 * inflate creates the layout and passes its root to bind, and bind may also be called on a root
 * inflated elsewhere. The root must be a FrameLayout. bind either returns an instance with every
 * field set or throws, so code holding an instance can use any field without a null check.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class DialogNotificationBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnClose and btnOk are looked up as Button; a view with either id of another type makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout notificationHeader;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView notificationTitle;

  private DialogNotificationBinding(@NonNull FrameLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnOk, @NonNull LinearLayout buttonContainer,
      @NonNull LinearLayout notificationHeader, @NonNull ImageView notificationIcon,
      @NonNull TextView notificationMessage, @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.buttonContainer = buttonContainer;
    this.notificationHeader = notificationHeader;
    this.notificationIcon = notificationIcon;
    this.notificationMessage = notificationMessage;
    this.notificationTitle = notificationTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout parameters; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout root even when a
    // parent is given; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_notification, parent, false);
    // Precondition: parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow a fixed order, btnClose first and notificationTitle last, and the first
      // failure ends the chain; if btnOk and notificationIcon are both missing, the message names
      // btnOk.
      id = R.id.btnClose;
      Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.notificationHeader;
      LinearLayout notificationHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationHeader == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      ImageView notificationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notificationMessage;
      TextView notificationMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      return new DialogNotificationBinding((FrameLayout) rootView, btnClose, btnOk, buttonContainer,
          notificationHeader, notificationIcon, notificationMessage, notificationTitle);
    }
    // getResourceName turns the numeric id into its full name, in package:id/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
