/*
 * Adapts one AudioManager focus listener to three AudioFocusManager handlers, choosing among them
 * by an integer fixed at construction, so one class serves several registrations.
 */
package com.example.ttnbox.utils;

import android.media.AudioManager;

public final class AudioFocusDispatcher implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Final, so a given instance always sends to the same handler.
     */
    public final int focusChangeKind;

    public AudioFocusDispatcher(int kind) {
        this.focusChangeKind = kind;
    }

    // Routes the focus change to the AudioFocusManager handler selected by the kind.
    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (focusChangeKind) {
            case 0:
                AudioFocusManager.onAudioFocusChangeLegacyRequest(focusChange);
                break;
            case 1:
                AudioFocusManager.onAudioFocusChangeV26(focusChange);
                break;
            // Any kind other than 0 or 1, negatives included, lands on the release handler.
            default:
                AudioFocusManager.onAudioFocusChangeLegacyRelease(focusChange);
                break;
        }
    }
}
