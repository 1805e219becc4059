/*
 * Wraps the item_catchup_program layout, giving callers its root LinearLayout, one ImageView and
 * two TextViews as typed fields. Both inflate overloads end in bind, which resolves the children
 * in a fixed order before the private constructor runs. A caller that holds an instance can
 * therefore rely on every field being set.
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

public final class ItemCatchupProgramBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView catchupProgramImage;

  @NonNull
  public final TextView catchupProgramMeta;

  @NonNull
  public final TextView catchupProgramTitle;

  private ItemCatchupProgramBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView catchupProgramImage, @NonNull TextView catchupProgramMeta,
      @NonNull TextView catchupProgramTitle) {
    this.rootView = rootView;
    this.catchupProgramImage = catchupProgramImage;
    this.catchupProgramMeta = catchupProgramMeta;
    this.catchupProgramTitle = catchupProgramTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatchupProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatchupProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. When attachToParent is
    // true, the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_catchup_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is image, meta, title; the casts throw ClassCastException if the root is not a
   * LinearLayout or a child has the wrong widget type.
   */
  @NonNull
  public static ItemCatchupProgramBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.catchupProgramImage;
      ImageView catchupProgramImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (catchupProgramImage == null) {
        break missingId;
      }

      id = R.id.catchupProgramMeta;
      TextView catchupProgramMeta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (catchupProgramMeta == null) {
        break missingId;
      }

      id = R.id.catchupProgramTitle;
      TextView catchupProgramTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (catchupProgramTitle == null) {
        break missingId;
      }

      return new ItemCatchupProgramBinding((LinearLayout) rootView, catchupProgramImage,
          catchupProgramMeta, catchupProgramTitle);
    }
    // For example, if the image is found but the meta view is not, the block is left with id set
    // to R.id.catchupProgramMeta, the title is never looked up, and the message names the meta id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
