/*
 * Binds the fragment_about layout's two TextViews, aboutDescription and aboutTitle, under a
 * LinearLayout root. inflate creates the layout and passes its root to bind, which finds both
 * views by id or throws a NullPointerException naming the first one missing.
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

public final class FragmentAboutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutDescription;

  @NonNull
  public final TextView aboutTitle;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutDescription,
      @NonNull TextView aboutTitle) {
    this.rootView = rootView;
    this.aboutDescription = aboutDescription;
    this.aboutTitle = aboutTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the layout root is returned; when attachToParent is true it
    // is added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // aboutDescription is searched before aboutTitle, so when both are missing the message names
      // aboutDescription.
      id = R.id.aboutDescription;
      TextView aboutDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutDescription == null) {
        break missingId;
      }

      id = R.id.aboutTitle;
      TextView aboutTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new FragmentAboutBinding((LinearLayout) rootView, aboutDescription, aboutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
