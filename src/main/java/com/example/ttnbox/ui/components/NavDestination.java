package com.example.ttnbox.ui.components;

import com.example.ttnbox.ResourceIds;

import enumentries.EnumEntryList;

/**
 * Drawer destinations. Declaration order fixes the order of values() and of the cached entries
 * list.
 */
public enum NavDestination {
    HOME("Home", ResourceIds.drawable.ic_home),
    LIVE_TV("Live TV", ResourceIds.drawable.ic_live_tv),
    MOVIES("Movies", ResourceIds.drawable.ic_movie),
    SERIES("Series", ResourceIds.drawable.ic_series),
    CATCHUP("Catch-up", ResourceIds.drawable.ic_catchup),
    SETTINGS("Settings", ResourceIds.drawable.ic_settings);

    /**
     * Built once from values(), so every getEntries call returns this same list.
     */
    private static final EnumEntryList $ENTRIES = kotlin.enums.a_2.a(values());
    private final int iconRes;
    private final String title;

    public final int getIconRes() {
        return this.iconRes;
    }

    NavDestination(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getTitle() {
        return this.title;
    }
}
