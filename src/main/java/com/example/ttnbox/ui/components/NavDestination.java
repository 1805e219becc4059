/*
 * Lists the six navigation drawer destinations in declaration order, each pairing a display title
 * with a drawable resource id. They are exposed through a cached entries list.
 */
package com.example.ttnbox.ui.components;

import com.example.ttnbox.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NavDestination {
    HOME("Home", R.drawable.ic_home),
    LIVE_TV("Live TV", R.drawable.ic_live_tv),
    MOVIES("Movies", R.drawable.ic_movie),
    SERIES("Series", R.drawable.ic_series),
    CATCHUP("Catch-up", R.drawable.ic_catchup),
    SETTINGS("Settings", R.drawable.ic_settings);

    /**
     * Built once at class load from values(), so every getEntries call returns that same list in
     * declaration order.
     */
    private static final EnumEntries<NavDestination> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int iconRes;
    private final String title;

    public final int getIconRes() {
        return this.iconRes;
    }

    /**
     * Title and icon are fixed per constant here and exposed only through the two getters.
     */
    NavDestination(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public static EnumEntries<NavDestination> getEntries() {
        return $ENTRIES;
    }

    public final String getTitle() {
        return this.title;
    }
}
