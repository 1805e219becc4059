/*
 * Inflates the catch-up channel item layout and keeps its badge text, logo image and name text.
 * inflate builds the tree and calls bind. bind looks up the three ids in order and creates the
 * binding only when every one is present. If any is missing, bind stops at it and throws with its
 * resource name.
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

public final class ItemCatchupChannelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catchupChannelBadge;

  @NonNull
  public final ImageView catchupChannelLogo;

  @NonNull
  public final TextView catchupChannelName;

  /**
   * Private, so the only way to obtain an instance is bind, which checks each view for null first.
   */
  private ItemCatchupChannelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView catchupChannelBadge, @NonNull ImageView catchupChannelLogo,
      @NonNull TextView catchupChannelName) {
    this.rootView = rootView;
    this.catchupChannelBadge = catchupChannelBadge;
    this.catchupChannelLogo = catchupChannelLogo;
    this.catchupChannelName = catchupChannelName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatchupChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root comes back detached, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatchupChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters for that
    // parent. addView runs only when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_catchup_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatchupChannelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // If only catchupChannelName is missing, the badge and logo are found, id ends as
    // R.id.catchupChannelName, and that name appears in the exception.
    missingId: {
      id = R.id.catchupChannelBadge;
      TextView catchupChannelBadge = ViewBindings.findChildViewById(rootView, id);
      if (catchupChannelBadge == null) {
        break missingId;
      }

      id = R.id.catchupChannelLogo;
      ImageView catchupChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (catchupChannelLogo == null) {
        break missingId;
      }

      id = R.id.catchupChannelName;
      TextView catchupChannelName = ViewBindings.findChildViewById(rootView, id);
      if (catchupChannelName == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after all three children are found.
      return new ItemCatchupChannelBinding((LinearLayout) rootView, catchupChannelBadge,
          catchupChannelLogo, catchupChannelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
