package com.example.ttnbox.data.model;

import enums.EnumEntryList;

import kotlin.enums.a_2;

public enum NotificationIconType {
    SUBSCRIPTION,
    ANNOUNCEMENT,
    UPDATE,
    CONTENT,
    INFO;

    /**
     * Entries keep declaration order, SUBSCRIPTION first and INFO last.
     */
    private static final EnumEntryList $ENTRIES = a_2.a(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
