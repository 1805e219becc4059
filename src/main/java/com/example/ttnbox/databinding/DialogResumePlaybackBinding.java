/*
 * Holds final references to the seven child views of the dialog_resume_playback layout, four
 * TextViews, a ProgressBar and two Buttons, under a FrameLayout root. inflate creates the layout
 * and passes its root to bind; bind can also wrap a root inflated elsewhere. bind resolves every
 * view by id, one after another, and builds the instance only after all seven are found; at the
 * first missing id it stops and throws a NullPointerException carrying that id's resource name.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class DialogResumePlaybackBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogMessage;

  /**
   * Held as ProgressBar; a view with this id of another type makes bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar dialogProgressBar;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView progressPercentage;

  @NonNull
  public final Button resumeButton;

  @NonNull
  public final TextView resumeTimestamp;

  @NonNull
  public final Button startFromBeginningButton;

  private DialogResumePlaybackBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogMessage, @NonNull ProgressBar dialogProgressBar,
      @NonNull TextView dialogTitle, @NonNull TextView progressPercentage,
      @NonNull Button resumeButton, @NonNull TextView resumeTimestamp,
      @NonNull Button startFromBeginningButton) {
    this.rootView = rootView;
    this.dialogMessage = dialogMessage;
    this.dialogProgressBar = dialogProgressBar;
    this.dialogTitle = dialogTitle;
    this.progressPercentage = progressPercentage;
    this.resumeButton = resumeButton;
    this.resumeTimestamp = resumeTimestamp;
    this.startFromBeginningButton = startFromBeginningButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResumePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResumePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, since that call would return parent instead of the root
    // that bind needs; the manual addView below covers attachToParent.
    View root = inflater.inflate(R.layout.dialog_resume_playback, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResumePlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: if dialogTitle and resumeButton are both missing, the
      // break at dialogTitle's lookup happens first, so the message names dialogTitle.
      id = R.id.dialogMessage;
      TextView dialogMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogProgressBar;
      ProgressBar dialogProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressBar == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.progressPercentage;
      TextView progressPercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressPercentage == null) {
        break missingId;
      }

      id = R.id.resumeButton;
      Button resumeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      id = R.id.resumeTimestamp;
      TextView resumeTimestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resumeTimestamp == null) {
        break missingId;
      }

      id = R.id.startFromBeginningButton;
      Button startFromBeginningButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startFromBeginningButton == null) {
        break missingId;
      }

      // Reached only with all seven views found; the root cast throws ClassCastException unless
      // the root is a FrameLayout.
      return new DialogResumePlaybackBinding((FrameLayout) rootView, dialogMessage,
          dialogProgressBar, dialogTitle, progressPercentage, resumeButton, resumeTimestamp,
          startFromBeginningButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
