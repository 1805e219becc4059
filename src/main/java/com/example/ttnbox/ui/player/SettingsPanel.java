package com.example.ttnbox.ui.player;

import enums.EnumEntryList;

/**
 * getEntries lists panels in declaration order: AUDIO, SUBTITLES, QUALITY, ASPECT_RATIO.
 */
public enum SettingsPanel {
    AUDIO,
    SUBTITLES,
    QUALITY,
    ASPECT_RATIO;

    private static final EnumEntryList $ENTRIES = kotlin.enums.a_2.a(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
