/*
 * Inflates the profile layout and keeps references to its logout and refresh buttons and to three
 * text views for MAC, name and subscription end. inflate builds the tree and hands the root to
 * bind. bind checks the five ids in field order and constructs the binding only when all are
 * present. If one is absent, the search stops there and an exception reports that id.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentProfileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnRefreshProfile;

  @NonNull
  public final TextView macTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView subscriptionEndTextView;

  /**
   * Called only from bind, so every argument has already been checked for null.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull Button btnRefreshProfile, @NonNull TextView macTextView,
      @NonNull TextView nameTextView, @NonNull TextView subscriptionEndTextView) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnRefreshProfile = btnRefreshProfile;
    this.macTextView = macTextView;
    this.nameTextView = nameTextView;
    this.subscriptionEndTextView = subscriptionEndTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching. The caller adds getRoot to a container if
   * needed.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching happens in the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Suppose macTextView and subscriptionEndTextView are both absent. Both buttons are found, id
    // is R.id.macTextView when the block breaks, and the message names that view and not the later
    // one.
    missingId: {
      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnRefreshProfile;
      Button btnRefreshProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshProfile == null) {
        break missingId;
      }

      id = R.id.macTextView;
      TextView macTextView = ViewBindings.findChildViewById(rootView, id);
      if (macTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.subscriptionEndTextView;
      TextView subscriptionEndTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionEndTextView == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a wrong root type shows up only after all
      // five views are found.
      return new FragmentProfileBinding((LinearLayout) rootView, btnLogout, btnRefreshProfile,
          macTextView, nameTextView, subscriptionEndTextView);
    }
    // The resource name gives the missing id in readable package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
