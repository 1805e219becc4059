/*
 * Names the metric event kinds as snake_case string constants, covering playback, navigation,
 * settings changes and app or device lifecycle. The private constructor leaves INSTANCE as the
 * only object.
 */
package com.example.ttnbox.data.model;

public final class MetricEventTypes {
    public static final int $stable = 0;
    /**
     * Several kinds come in pairs that bracket or undo an action: power_on and power_off,
     * buffering_start and buffering_end, favorite_add and favorite_remove, app_start and app_stop.
     */
    public static final String CHANNEL_CHANGE = "channel_change";
    public static final String ERROR = "error";
    public static final String FAVORITE_REMOVE = "favorite_remove";
    public static final String POWER_OFF = "power_off";
    public static final String VOLUME_CHANGE = "volume_change";
    public static final String AUDIO_TRACK_CHANGE = "audio_track_change";
    public static final String POWER_ON = "power_on";
    public static final String ASPECT_RATIO_CHANGE = "aspect_ratio_change";
    public static final MetricEventTypes INSTANCE = new MetricEventTypes();
    public static final String BUFFERING_END = "buffering_end";
    /**
     * playback_error is a separate kind from the general error value above.
     */
    public static final String PLAYBACK_ERROR = "playback_error";
    public static final String BUFFERING_START = "buffering_start";
    public static final String SCREEN_VIEW = "screen_view";
    public static final String SUBTITLE_CHANGE = "subtitle_change";
    public static final String QUALITY_CHANGE = "quality_change";
    public static final String SEARCH = "search";
    public static final String APP_STOP = "app_stop";
    public static final String CONTENT_SELECT = "content_select";
    public static final String APP_START = "app_start";
    public static final String FAVORITE_ADD = "favorite_add";

    private MetricEventTypes() {}
}
