/*
 * Names the four panels a settings view can switch between. $ENTRIES is built once from values(),
 * and getEntries returns that same list in declaration order.
 */
package com.example.ttnbox.ui.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingsPanel {
    AUDIO,
    SUBTITLES,
    QUALITY,
    ASPECT_RATIO;

    private static final EnumEntries<SettingsPanel> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SettingsPanel> getEntries() {
        return $ENTRIES;
    }
}
