/*
 * Wraps the item_channel_stb_list layout, exposing its LinearLayout root, three TextViews for
 * channel name, number and current program, and favorite and play ImageViews. Both inflate
 * overloads end in bind. Bind resolves the five children in a fixed order and builds the holder
 * only when all are present. Callers keep the instance and write into its fields directly.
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

public final class ItemChannelStbListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView channelNumber;

  @NonNull
  public final TextView currentProgram;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final ImageView playIcon;

  private ItemChannelStbListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelName, @NonNull TextView channelNumber,
      @NonNull TextView currentProgram, @NonNull ImageView favoriteButton,
      @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.channelNumber = channelNumber;
    this.currentProgram = currentProgram;
    this.favoriteButton = favoriteButton;
    this.playIcon = playIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelStbListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelStbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. A true attachToParent adds
    // the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_channel_stb_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is channelName, channelNumber, currentProgram, favoriteButton, playIcon. Wrong
   * widget types for the root or a child throw ClassCastException.
   */
  @NonNull
  public static ItemChannelStbListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.channelName;
      TextView channelName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channelNumber;
      TextView channelNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelNumber == null) {
        break missingId;
      }

      id = R.id.currentProgram;
      TextView currentProgram = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentProgram == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageView favoriteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      return new ItemChannelStbListBinding((LinearLayout) rootView, channelName, channelNumber,
          currentProgram, favoriteButton, playIcon);
    }
    // Only the first missing view is reported. For example, if the first four are found but
    // playIcon is not, id is R.id.playIcon; if currentProgram is missing, the last two are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
