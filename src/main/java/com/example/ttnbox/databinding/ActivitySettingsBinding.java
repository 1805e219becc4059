/*
 * Binds the views of the activity_settings layout: a back and a refresh button, a title, a tab
 * RecyclerView, a content frame, and separate loading and error containers. inflate creates the
 * view tree and hands its root to bind. bind looks up nine required children in a fixed order and
 * constructs the object only if all exist. The first missing child stops the process with a
 * NullPointerException that names its ID.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to FrameLayout, so the layout root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final FrameLayout settingsContentFrame;

  @NonNull
  public final RecyclerView settingsTabRecyclerView;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance passes through bind's complete set of lookups.
   */
  private ActivitySettingsBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout errorContainer, @NonNull TextView errorMessage,
      @NonNull LinearLayout loadingContainer, @NonNull ProgressBar loadingIndicator,
      @NonNull ImageView refreshButton, @NonNull FrameLayout settingsContentFrame,
      @NonNull RecyclerView settingsTabRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.loadingContainer = loadingContainer;
    this.loadingIndicator = loadingIndicator;
    this.refreshButton = refreshButton;
    this.settingsContentFrame = settingsContentFrame;
    this.settingsTabRecyclerView = settingsTabRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot to a
    // container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects;
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the ID that failed is still available after break.
    int id;
    missingId: {
      // The lookup order fixes which view is reported when several are absent: if backButton and
      // title are both missing, backButton is named.
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      LinearLayout loadingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageView refreshButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.settingsContentFrame;
      FrameLayout settingsContentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsContentFrame == null) {
        break missingId;
      }

      id = R.id.settingsTabRecyclerView;
      RecyclerView settingsTabRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (settingsTabRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ActivitySettingsBinding((FrameLayout) rootView, backButton, errorContainer,
          errorMessage, loadingContainer, loadingIndicator, refreshButton, settingsContentFrame,
          settingsTabRecyclerView, title);
    }
    // Converts the failing ID into its package:type/entry name, for instance
    // com.example.ttnbox:id/settingsTabRecyclerView, so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
