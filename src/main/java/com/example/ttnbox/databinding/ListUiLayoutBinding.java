/*
 * Binds the list_ui_layout layout: a ConstraintLayout root holding a RecyclerView for channels and
 * a FrameLayout container. The inflate overloads create the view tree and delegate to bind. bind
 * resolves both children by id and throws with the resource name of the first one it cannot find,
 * so callers never receive a partly filled binding.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class ListUiLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView channelsRecyclerView;

  @NonNull
  public final FrameLayout playerFragment;

  private ListUiLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView channelsRecyclerView, @NonNull FrameLayout playerFragment) {
    this.rootView = rootView;
    this.channelsRecyclerView = channelsRecyclerView;
    this.playerFragment = playerFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListUiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView instead of being handed to the inflater, so a true
    // flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.list_ui_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListUiLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource that was not found.
    int id;
    // The lookups run in field order. If channelsRecyclerView resolves but playerFragment does
    // not, the second break leaves id as R.id.playerFragment, and getResourceName turns it into
    // the name shown in the message.
    missingId: {
      id = R.id.channelsRecyclerView;
      // A child that has this id but is not a RecyclerView makes the cast throw ClassCastException
      // rather than reach the missing-view path.
      RecyclerView channelsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.playerFragment;
      FrameLayout playerFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playerFragment == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ListUiLayoutBinding((ConstraintLayout) rootView, channelsRecyclerView,
          playerFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
