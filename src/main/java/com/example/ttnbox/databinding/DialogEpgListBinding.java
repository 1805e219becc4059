/*
 * Holds typed references to the views of the dialog_epg_list layout so callers can reach them
 * without their own findViewById calls. An instance comes from inflate, which inflates the layout
 * and passes its root to bind, or from bind called directly on a view inflated elsewhere. bind
 * looks up all twelve child views by id before the private constructor runs, so a returned
 * instance never has a null field; when any id is absent it throws instead of returning. The
 * layout's root must be a FrameLayout, since bind casts it to that type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so the references never change for the
 * life of an instance.
 */
public final class DialogEpgListBinding {
  /**
   * Private and exposed only through getRoot; typed as FrameLayout because bind casts the view it
   * receives to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView epgChannelName;

  @NonNull
  public final TextView epgChannelNumber;

  @NonNull
  public final TextView epgCurrentProgram;

  @NonNull
  public final LinearLayout epgListContainer;

  @NonNull
  public final LinearLayout epgPreviewContainer;

  @NonNull
  public final TextView epgPreviewDescription;

  @NonNull
  public final ImageView epgPreviewImage;

  @NonNull
  public final ImageView epgPreviewRecordIcon;

  @NonNull
  public final TextView epgPreviewRecordStatus;

  @NonNull
  public final TextView epgPreviewTime;

  @NonNull
  public final TextView epgPreviewTitle;

  /**
   * This class sets no adapter or layout manager on the list; it only holds the reference.
   */
  @NonNull
  public final RecyclerView epgRecyclerView;

  /**
   * Private so that instances come only from bind, after it has checked that each view is
   * non-null.
   */
  private DialogEpgListBinding(@NonNull FrameLayout rootView, @NonNull TextView epgChannelName,
      @NonNull TextView epgChannelNumber, @NonNull TextView epgCurrentProgram,
      @NonNull LinearLayout epgListContainer, @NonNull LinearLayout epgPreviewContainer,
      @NonNull TextView epgPreviewDescription, @NonNull ImageView epgPreviewImage,
      @NonNull ImageView epgPreviewRecordIcon, @NonNull TextView epgPreviewRecordStatus,
      @NonNull TextView epgPreviewTime, @NonNull TextView epgPreviewTitle,
      @NonNull RecyclerView epgRecyclerView) {
    this.rootView = rootView;
    this.epgChannelName = epgChannelName;
    this.epgChannelNumber = epgChannelNumber;
    this.epgCurrentProgram = epgCurrentProgram;
    this.epgListContainer = epgListContainer;
    this.epgPreviewContainer = epgPreviewContainer;
    this.epgPreviewDescription = epgPreviewDescription;
    this.epgPreviewImage = epgPreviewImage;
    this.epgPreviewRecordIcon = epgPreviewRecordIcon;
    this.epgPreviewRecordStatus = epgPreviewRecordStatus;
    this.epgPreviewTime = epgPreviewTime;
    this.epgPreviewTitle = epgPreviewTitle;
    this.epgRecyclerView = epgRecyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflate would otherwise
    // return the parent instead of the layout's own root, and bind needs that root; the parent
    // still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_epg_list, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpgListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a lookup fails it holds exactly that view's
      // id. Example: if epgCurrentProgram and epgRecyclerView are both absent, the break at the
      // third lookup leaves with epgCurrentProgram's id and the message names only that view.
      id = R.id.epgChannelName;
      TextView epgChannelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (epgChannelName == null) {
        break missingId;
      }

      id = R.id.epgChannelNumber;
      TextView epgChannelNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (epgChannelNumber == null) {
        break missingId;
      }

      id = R.id.epgCurrentProgram;
      TextView epgCurrentProgram = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (epgCurrentProgram == null) {
        break missingId;
      }

      id = R.id.epgListContainer;
      LinearLayout epgListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (epgListContainer == null) {
        break missingId;
      }

      id = R.id.epgPreviewContainer;
      LinearLayout epgPreviewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (epgPreviewContainer == null) {
        break missingId;
      }

      id = R.id.epgPreviewDescription;
      TextView epgPreviewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (epgPreviewDescription == null) {
        break missingId;
      }

      id = R.id.epgPreviewImage;
      ImageView epgPreviewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (epgPreviewImage == null) {
        break missingId;
      }

      id = R.id.epgPreviewRecordIcon;
      ImageView epgPreviewRecordIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (epgPreviewRecordIcon == null) {
        break missingId;
      }

      id = R.id.epgPreviewRecordStatus;
      TextView epgPreviewRecordStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (epgPreviewRecordStatus == null) {
        break missingId;
      }

      id = R.id.epgPreviewTime;
      TextView epgPreviewTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (epgPreviewTime == null) {
        break missingId;
      }

      id = R.id.epgPreviewTitle;
      TextView epgPreviewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (epgPreviewTitle == null) {
        break missingId;
      }

      id = R.id.epgRecyclerView;
      RecyclerView epgRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (epgRecyclerView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the casts here and above throw
      // ClassCastException if the root or a found view has another type.
      return new DialogEpgListBinding((FrameLayout) rootView, epgChannelName, epgChannelNumber,
          epgCurrentProgram, epgListContainer, epgPreviewContainer, epgPreviewDescription,
          epgPreviewImage, epgPreviewRecordIcon, epgPreviewRecordStatus, epgPreviewTime,
          epgPreviewTitle, epgRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
