/*
 * Inflates the audio settings layout and keeps direct references to its ten child views: a reset
 * button, three seek bars, three switches and three value labels. Both inflate overloads end in
 * bind, which looks up each view by id in a fixed order and calls the private constructor only
 * when all of them exist. If any view is absent, bind throws an exception naming the first missing
 * id. An instance never changes its references, and getRoot returns the same LinearLayout that
 * bind received.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAudioSettingsBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayout, so a layout with
   * another root type fails with ClassCastException, and only after all the child lookups have
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetAudio;

  @NonNull
  public final SeekBar seekBarBass;

  @NonNull
  public final SeekBar seekBarTreble;

  @NonNull
  public final SeekBar seekBarVolume;

  @NonNull
  public final Switch switchAudioEnabled;

  @NonNull
  public final Switch switchAudioEnhancement;

  @NonNull
  public final Switch switchSurroundSound;

  @NonNull
  public final TextView textBassValue;

  @NonNull
  public final TextView textTrebleValue;

  @NonNull
  public final TextView textVolumeValue;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null
   * before calling it.
   */
  private FragmentAudioSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResetAudio, @NonNull SeekBar seekBarBass, @NonNull SeekBar seekBarTreble,
      @NonNull SeekBar seekBarVolume, @NonNull Switch switchAudioEnabled,
      @NonNull Switch switchAudioEnhancement, @NonNull Switch switchSurroundSound,
      @NonNull TextView textBassValue, @NonNull TextView textTrebleValue,
      @NonNull TextView textVolumeValue) {
    this.rootView = rootView;
    this.btnResetAudio = btnResetAudio;
    this.seekBarBass = seekBarBass;
    this.seekBarTreble = seekBarTreble;
    this.seekBarVolume = seekBarVolume;
    this.switchAudioEnabled = switchAudioEnabled;
    this.switchAudioEnhancement = switchAudioEnhancement;
    this.switchSurroundSound = switchSurroundSound;
    this.textBassValue = textBassValue;
    this.textTrebleValue = textTrebleValue;
    this.textVolumeValue = textVolumeValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static FragmentAudioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, but attaching is left
    // to the addView below, so the same detached root always reaches bind.
    View root = inflater.inflate(R.layout.fragment_audio_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first and breaks out of this labelled block at the first null, so later
    // views are never searched. For example, if seekBarBass is absent, the button is found, id
    // becomes R.id.seekBarBass, and the block ends there.
    missingId: {
      id = R.id.btnResetAudio;
      Button btnResetAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnResetAudio == null) {
        break missingId;
      }

      id = R.id.seekBarBass;
      SeekBar seekBarBass = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBass == null) {
        break missingId;
      }

      id = R.id.seekBarTreble;
      SeekBar seekBarTreble = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTreble == null) {
        break missingId;
      }

      id = R.id.seekBarVolume;
      SeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }

      id = R.id.switchAudioEnabled;
      Switch switchAudioEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchAudioEnabled == null) {
        break missingId;
      }

      id = R.id.switchAudioEnhancement;
      Switch switchAudioEnhancement = ViewBindings.findChildViewById(rootView, id);
      if (switchAudioEnhancement == null) {
        break missingId;
      }

      id = R.id.switchSurroundSound;
      Switch switchSurroundSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSurroundSound == null) {
        break missingId;
      }

      id = R.id.textBassValue;
      TextView textBassValue = ViewBindings.findChildViewById(rootView, id);
      if (textBassValue == null) {
        break missingId;
      }

      id = R.id.textTrebleValue;
      TextView textTrebleValue = ViewBindings.findChildViewById(rootView, id);
      if (textTrebleValue == null) {
        break missingId;
      }

      id = R.id.textVolumeValue;
      TextView textVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (textVolumeValue == null) {
        break missingId;
      }

      return new FragmentAudioSettingsBinding((LinearLayout) rootView, btnResetAudio, seekBarBass,
          seekBarTreble, seekBarVolume, switchAudioEnabled, switchAudioEnhancement,
          switchSurroundSound, textBassValue, textTrebleValue, textVolumeValue);
    }
    // getResourceName turns the int id into its package:type/entry form, so the example above
    // produces a message ending in id/seekBarBass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
