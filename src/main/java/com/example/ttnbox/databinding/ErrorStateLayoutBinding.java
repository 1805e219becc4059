/*
 * Holds final references to the eight child views of the error_state_layout layout, under a
 * LinearLayout root rather than the FrameLayout used by the dialog layouts. inflate creates the
 * layout and passes its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind finds every view by id and builds the instance only when all eight exist; otherwise it
 * throws a NullPointerException naming the first one missing.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class ErrorStateLayoutBinding {
  /**
   * Typed LinearLayout because bind casts the view it receives to that type; getRoot returns it
   * with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * autoRetryProgress and autoRetryText are separate views; this class changes the state of
   * neither.
   */
  @NonNull
  public final ProgressBar autoRetryProgress;

  @NonNull
  public final TextView autoRetryText;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final TextView errorCode;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final Button retryButton;

  private ErrorStateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar autoRetryProgress, @NonNull TextView autoRetryText,
      @NonNull Button dismissButton, @NonNull TextView errorCode, @NonNull ImageView errorIcon,
      @NonNull TextView errorMessage, @NonNull TextView errorTitle, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.autoRetryProgress = autoRetryProgress;
    this.autoRetryText = autoRetryText;
    this.dismissButton = dismissButton;
    this.errorCode = errorCode;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.retryButton = retryButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach getRoot() and the root gets no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root even when parent is given; the
    // parent's only role in this call is to build layout parameters.
    View root = inflater.inflate(R.layout.error_state_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorStateLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id always holds the view being searched; if errorCode and retryButton are both missing,
      // the chain stops at errorCode, the fourth lookup, and the message names it.
      id = R.id.autoRetryProgress;
      ProgressBar autoRetryProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (autoRetryProgress == null) {
        break missingId;
      }

      id = R.id.autoRetryText;
      TextView autoRetryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoRetryText == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      Button dismissButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.errorCode;
      TextView errorCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorCode == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, for example a FrameLayout
      // root from one of the dialog layouts.
      return new ErrorStateLayoutBinding((LinearLayout) rootView, autoRetryProgress, autoRetryText,
          dismissButton, errorCode, errorIcon, errorMessage, errorTitle, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
