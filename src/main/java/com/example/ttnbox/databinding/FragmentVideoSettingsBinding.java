/*
 * Inflates the video settings layout and keeps references to its reset button, two labels with
 * their spinners, and two switches. The inflate overloads build the tree and pass its root to
 * bind. bind resolves the seven ids one after another and constructs the binding only when each
 * lookup returns a view. On the first miss, it throws an exception naming that id. The references
 * are final and tied to the tree passed to bind.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVideoSettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetVideo;

  @NonNull
  public final TextView languageLabel;

  /**
   * Typed as Spinner, which is the type the generic lookup in bind casts the found view to.
   */
  @NonNull
  public final Spinner languageSpinner;

  @NonNull
  public final TextView qualityLabel;

  @NonNull
  public final Spinner qualitySpinner;

  @NonNull
  public final Switch switchAutoQuality;

  @NonNull
  public final Switch switchHardwareAccel;

  /**
   * Only bind calls this, after confirming that all seven views exist.
   */
  private FragmentVideoSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResetVideo, @NonNull TextView languageLabel,
      @NonNull Spinner languageSpinner, @NonNull TextView qualityLabel,
      @NonNull Spinner qualitySpinner, @NonNull Switch switchAutoQuality,
      @NonNull Switch switchHardwareAccel) {
    this.rootView = rootView;
    this.btnResetVideo = btnResetVideo;
    this.languageLabel = languageLabel;
    this.languageSpinner = languageSpinner;
    this.qualityLabel = qualityLabel;
    this.qualitySpinner = qualitySpinner;
    this.switchAutoQuality = switchAutoQuality;
    this.switchHardwareAccel = switchHardwareAccel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument inflate with no parent and attachToParent false.
   */
  @NonNull
  public static FragmentVideoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the root is returned unattached. Attaching, if requested,
    // happens through addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.fragment_video_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups follow field order, so the reported id is the earliest missing one. If
    // qualitySpinner and switchHardwareAccel are both absent, the first four views are found, and
    // the break comes at R.id.qualitySpinner.
    missingId: {
      id = R.id.btnResetVideo;
      Button btnResetVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnResetVideo == null) {
        break missingId;
      }

      id = R.id.languageLabel;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = R.id.languageSpinner;
      Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.qualityLabel;
      TextView qualityLabel = ViewBindings.findChildViewById(rootView, id);
      if (qualityLabel == null) {
        break missingId;
      }

      id = R.id.qualitySpinner;
      Spinner qualitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (qualitySpinner == null) {
        break missingId;
      }

      id = R.id.switchAutoQuality;
      Switch switchAutoQuality = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoQuality == null) {
        break missingId;
      }

      id = R.id.switchHardwareAccel;
      Switch switchHardwareAccel = ViewBindings.findChildViewById(rootView, id);
      if (switchHardwareAccel == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after all seven lookups succeed.
      return new FragmentVideoSettingsBinding((LinearLayout) rootView, btnResetVideo, languageLabel,
          languageSpinner, qualityLabel, qualitySpinner, switchAutoQuality, switchHardwareAccel);
    }
    // Converts the int id held at the break into its package:id/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
