/*
 * Holds five content-kind labels as lowercase string constants (catchup, channel, movie, event,
 * series); INSTANCE is the sole object.
 */
package com.example.ttnbox.data.model;

public final class ContentTypes {
    public static final int $stable = 0;
    public static final String CATCHUP = "catchup";
    public static final String CHANNEL = "channel";
    public static final ContentTypes INSTANCE = new ContentTypes();
    public static final String MOVIE = "movie";
    public static final String EVENT = "event";
    public static final String SERIES = "series";

    private ContentTypes() {}
}
