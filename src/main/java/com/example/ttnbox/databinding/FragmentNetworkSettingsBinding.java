/*
 * Inflates the network settings layout and keeps references to its two buttons, the server URL
 * text field, three switches and a connection status label. The static inflate overloads build the
 * tree and pass its root to bind. bind fetches the seven views by id, stops at the first one that
 * is missing and throws with that id's resource name. Only a complete set reaches the private
 * constructor. Fields are public and final, so callers read the views directly, and a binding
 * never points at a different tree.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

/**
 * Final and with a private constructor, so bind is the only way to obtain an instance.
 */
public final class FragmentNetworkSettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetNetwork;

  @NonNull
  public final Button btnTestConnection;

  /**
   * Typed as EditText. A view with this id of any other class makes the cast in bind fail before
   * later ids are searched.
   */
  @NonNull
  public final EditText editTextServerUrl;

  @NonNull
  public final Switch switchAutoRetry;

  @NonNull
  public final Switch switchDataSaving;

  @NonNull
  public final Switch switchWifiEnabled;

  @NonNull
  public final TextView textConnectionStatus;

  /**
   * Stores what bind found. Its arguments are never null, because bind exits before this call on
   * any missing view.
   */
  private FragmentNetworkSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResetNetwork, @NonNull Button btnTestConnection,
      @NonNull EditText editTextServerUrl, @NonNull Switch switchAutoRetry,
      @NonNull Switch switchDataSaving, @NonNull Switch switchWifiEnabled,
      @NonNull TextView textConnectionStatus) {
    this.rootView = rootView;
    this.btnResetNetwork = btnResetNetwork;
    this.btnTestConnection = btnTestConnection;
    this.editTextServerUrl = editTextServerUrl;
    this.switchAutoRetry = switchAutoRetry;
    this.switchDataSaving = switchDataSaving;
    this.switchWifiEnabled = switchWifiEnabled;
    this.textConnectionStatus = textConnectionStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that leaves the root detached and without a parent.
   */
  @NonNull
  public static FragmentNetworkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Adding to the parent is done separately, so bind sees the
    // inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_network_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The order of lookups decides which id is reported. With editTextServerUrl and
    // switchWifiEnabled both missing, the two buttons are found, id is R.id.editTextServerUrl at
    // the break, and the message names only that field.
    missingId: {
      id = R.id.btnResetNetwork;
      Button btnResetNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnResetNetwork == null) {
        break missingId;
      }

      id = R.id.btnTestConnection;
      Button btnTestConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnTestConnection == null) {
        break missingId;
      }

      id = R.id.editTextServerUrl;
      EditText editTextServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextServerUrl == null) {
        break missingId;
      }

      id = R.id.switchAutoRetry;
      Switch switchAutoRetry = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoRetry == null) {
        break missingId;
      }

      id = R.id.switchDataSaving;
      Switch switchDataSaving = ViewBindings.findChildViewById(rootView, id);
      if (switchDataSaving == null) {
        break missingId;
      }

      id = R.id.switchWifiEnabled;
      Switch switchWifiEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchWifiEnabled == null) {
        break missingId;
      }

      id = R.id.textConnectionStatus;
      TextView textConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (textConnectionStatus == null) {
        break missingId;
      }

      return new FragmentNetworkSettingsBinding((LinearLayout) rootView, btnResetNetwork,
          btnTestConnection, editTextServerUrl, switchAutoRetry, switchDataSaving, switchWifiEnabled,
          textConnectionStatus);
    }
    // getResourceName maps the id that triggered the break to its package:id/entry name for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
