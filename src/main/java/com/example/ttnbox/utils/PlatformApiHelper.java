/*
 * Provides thin static wrappers around Android calls for job constraints, notification channels,
 * receiver registration, configuration colour mode, audio focus and vibration. Each method makes a
 * single call and keeps no state, and the abstract class has only static members.
 */
package com.example.ttnbox.utils;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.VibrationEffect;

public abstract class PlatformApiHelper {

    public static void setStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    /**
     * Unlike setStorageNotLow, this always turns the requirement on.
     */
    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    /**
     * The arguments arrive as importance, id, name but go to the constructor as id, name,
     * importance.
     */
    public static NotificationChannel createNotificationChannel(int importance, String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    /**
     * Returns what registerReceiver returns: the first matching sticky broadcast, or null if there
     * is none. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
     */
    public static Intent registerReceiverForIntent(Context context,
            BroadcastReceiver receiver1, IntentFilter filter) {
        return context.registerReceiver(receiver1, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Same registration as above, but the returned Intent is discarded.
     */
    public static void registerUpdateReceiver(Context context,
            BroadcastReceiver updateBroadcastReceiver, IntentFilter filter) {
        context.registerReceiver(updateBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setColorMode(Configuration config, int mode) {
        config.colorMode = mode;
    }

    /**
     * Requests plain AUDIOFOCUS_GAIN and returns the builder unbuilt, so attributes and a listener
     * can still be set.
     */
    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static void noOp() {}

    public static VibrationEffect createOneShotVibration() {
        // A single 50 ms pulse at amplitude 50 on the 1 to 255 scale, about a fifth of full
        // strength.
        return VibrationEffect.createOneShot(50L, 50);
    }
}
