/*
 * Lists the aspect-ratio choices offered for playback. Each choice pairs a display label with an
 * int resize mode, and getResizeMode returns that int unchanged.
 */
package com.example.ttnbox.ui.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AspectRatioOption {
    FIT("Fit", 0),
    /**
     * Declaration order does not follow resizeMode order. FILL has ordinal 1 but resizeMode 3, so
     * callers must read getResizeMode rather than ordinal().
     */
    FILL("Fill", 3),
    ZOOM("Zoom", 4),
    FIXED_16_9("16:9", 1),
    FIXED_4_3("4:3", 2);

    private static final EnumEntries<AspectRatioOption> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String displayName;
    private final int resizeMode;

    AspectRatioOption(String displayName, int resizeMode) {
        this.displayName = displayName;
        this.resizeMode = resizeMode;
    }

    public static EnumEntries<AspectRatioOption> getEntries() {
        return $ENTRIES;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final int getResizeMode() {
        return resizeMode;
    }
}
