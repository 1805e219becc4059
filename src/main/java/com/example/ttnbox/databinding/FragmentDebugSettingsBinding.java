/*
 * Inflates the debug settings layout and keeps references to its five buttons, its progress bar
 * and its status text. Each inflate call builds the view tree and then calls bind, which resolves
 * the seven ids in field order. bind constructs the binding only when every view is present. A
 * missing view stops the search and raises an exception naming that id. The references are final,
 * so a binding stays tied to the tree it was bound to.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentDebugSettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearLogs;

  @NonNull
  public final Button btnCreateDebugLog;

  @NonNull
  public final Button btnSelectFile;

  @NonNull
  public final Button btnUploadFile;

  @NonNull
  public final Button btnViewLogs;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  private FragmentDebugSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearLogs, @NonNull Button btnCreateDebugLog,
      @NonNull Button btnSelectFile, @NonNull Button btnUploadFile, @NonNull Button btnViewLogs,
      @NonNull ProgressBar progressBar, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.btnClearLogs = btnClearLogs;
    this.btnCreateDebugLog = btnCreateDebugLog;
    this.btnSelectFile = btnSelectFile;
    this.btnUploadFile = btnUploadFile;
    this.btnViewLogs = btnViewLogs;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater does not turn the layout root's layout attributes into layout
   * parameters until the view is added somewhere.
   */
  @NonNull
  public static FragmentDebugSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug_settings, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on
    // parent without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order. If both btnSelectFile and statusText were absent, the break
    // would happen at btnSelectFile, and only that id would be reported.
    missingId: {
      id = R.id.btnClearLogs;
      Button btnClearLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLogs == null) {
        break missingId;
      }

      id = R.id.btnCreateDebugLog;
      Button btnCreateDebugLog = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateDebugLog == null) {
        break missingId;
      }

      id = R.id.btnSelectFile;
      Button btnSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFile == null) {
        break missingId;
      }

      id = R.id.btnUploadFile;
      Button btnUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadFile == null) {
        break missingId;
      }

      id = R.id.btnViewLogs;
      Button btnViewLogs = ViewBindings.findChildViewById(rootView, id);
      if (btnViewLogs == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new FragmentDebugSettingsBinding((LinearLayout) rootView, btnClearLogs,
          btnCreateDebugLog, btnSelectFile, btnUploadFile, btnViewLogs, progressBar, statusText);
    }
    // The exception carries the readable resource name in package:id/entry form rather than the
    // raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
