/*
 * Wraps the item_catchup_episode layout so callers get its root LinearLayout and its three
 * TextViews as typed fields instead of repeated id lookups. Both inflate overloads end in bind,
 * which finds every child once and passes them to the private constructor. An instance therefore
 * exists only when all three views were found.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCatchupEpisodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catchupEpisodeDescription;

  @NonNull
  public final TextView catchupEpisodeTime;

  @NonNull
  public final TextView catchupEpisodeTitle;

  private ItemCatchupEpisodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView catchupEpisodeDescription, @NonNull TextView catchupEpisodeTime,
      @NonNull TextView catchupEpisodeTitle) {
    this.rootView = rootView;
    this.catchupEpisodeDescription = catchupEpisodeDescription;
    this.catchupEpisodeTime = catchupEpisodeTime;
    this.catchupEpisodeTitle = catchupEpisodeTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatchupEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatchupEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; attaching happens below, after parent has
    // supplied layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_catchup_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout or a found child is not a
   * TextView; a missing child gives a NullPointerException instead.
   */
  @NonNull
  public static ItemCatchupEpisodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.catchupEpisodeDescription;
      TextView catchupEpisodeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (catchupEpisodeDescription == null) {
        break missingId;
      }

      id = R.id.catchupEpisodeTime;
      TextView catchupEpisodeTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (catchupEpisodeTime == null) {
        break missingId;
      }

      id = R.id.catchupEpisodeTitle;
      TextView catchupEpisodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (catchupEpisodeTitle == null) {
        break missingId;
      }

      return new ItemCatchupEpisodeBinding((LinearLayout) rootView, catchupEpisodeDescription,
          catchupEpisodeTime, catchupEpisodeTitle);
    }
    // Reached only through a break, so id holds the first id not found. For example, if
    // description and time exist but the title does not, id is R.id.catchupEpisodeTitle and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
