/*
 * Lists the six header tabs in declaration order, each with a display title and a drawable
 * resource id. They are exposed through a cached entries list.
 */
package com.example.ttnbox.ui.components;

import com.example.ttnbox.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TVTab {
    HOME("Home", R.drawable.ic_home),
    LIVE_TV("Live TV", R.drawable.ic_live_tv),
    MOVIES("Movies", R.drawable.ic_movie),
    SERIES("Series", R.drawable.ic_series),
    CATCHUP("Catch-Up", R.drawable.ic_catchup),
    SETTINGS("Settings", R.drawable.ic_settings);

    /**
     * Built once at class load from values(), so every getEntries call returns that same list in
     * declaration order.
     */
    private static final EnumEntries<TVTab> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String title;
    private final int iconResId;

    /**
     * Each constant's title and icon id are set only here and read through the two getters.
     */
    TVTab(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    public static EnumEntries<TVTab> getEntries() {
        return $ENTRIES;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getIconResId() {
        return this.iconResId;
    }
}
