package com.example.ttnbox.ui.components;

import com.example.ttnbox.ResourceIds;

import enumentries.EnumEntryList;

/**
 * Header tabs. It has the same constants and icons as NavDestination, but TVHeaderKt.selectTab
 * takes this separate type.
 */
public enum TVTab {
    HOME("Home", ResourceIds.drawable.ic_home),
    LIVE_TV("Live TV", ResourceIds.drawable.ic_live_tv),
    MOVIES("Movies", ResourceIds.drawable.ic_movie),
    SERIES("Series", ResourceIds.drawable.ic_series),
    CATCHUP("Catch-Up", ResourceIds.drawable.ic_catchup),
    SETTINGS("Settings", ResourceIds.drawable.ic_settings);

    /**
     * Built once when the class loads; getEntries always returns this shared list.
     */
    private static final EnumEntryList $ENTRIES = kotlin.enums.a_2.a(values());

    private final String title;
    private final int iconResId;

    TVTab(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getIconResId() {
        return this.iconResId;
    }
}
