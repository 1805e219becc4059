/*
 * Binds the dialog_option_list layout's title TextView and its RecyclerView to public fields.
 * inflate creates the layout and passes its root to bind; bind checks that both views exist, casts
 * the root to FrameLayout and builds the instance, or throws naming the missing view.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class DialogOptionListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView optionDialogTitle;

  /**
   * Only a reference: this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView optionRecyclerView;

  private DialogOptionListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView optionDialogTitle, @NonNull RecyclerView optionRecyclerView) {
    this.rootView = rootView;
    this.optionDialogTitle = optionDialogTitle;
    this.optionRecyclerView = optionRecyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; when attachToParent is true it is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_option_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If the title is missing, the block is left before the list is searched, so the message
      // names optionDialogTitle even when both are absent.
      id = R.id.optionDialogTitle;
      TextView optionDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionDialogTitle == null) {
        break missingId;
      }

      id = R.id.optionRecyclerView;
      RecyclerView optionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (optionRecyclerView == null) {
        break missingId;
      }

      return new DialogOptionListBinding((FrameLayout) rootView, optionDialogTitle,
          optionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
