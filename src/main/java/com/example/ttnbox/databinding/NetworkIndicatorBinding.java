/*
 * Gives typed access to the network_indicator layout: an icon and a status text inside a
 * LinearLayout root. The inflate overloads create the views and hand them to bind. bind resolves
 * each child by id and either returns a binding with both found, or throws naming the missing
 * resource.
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
import androidx.viewbinding.ViewBinding;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class NetworkIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView networkStatus;

  private NetworkIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView networkIcon, @NonNull TextView networkStatus) {
    this.rootView = rootView;
    this.networkIcon = networkIcon;
    this.networkStatus = networkStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching is done by hand with addView, passing attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.network_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkIndicatorBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource that was not found.
    int id;
    // If networkIcon is missing, the first break fires with id still R.id.networkIcon, and
    // networkStatus is never looked up. So when both children are absent, only networkIcon is
    // named.
    missingId: {
      id = R.id.networkIcon;
      ImageView networkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.networkStatus;
      // A view with this id of any type other than TextView fails the cast with ClassCastException
      // instead of being reported as missing.
      TextView networkStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkStatus == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout.
      return new NetworkIndicatorBinding((LinearLayout) rootView, networkIcon, networkStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
