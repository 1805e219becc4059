/*
 * Five icon categories a notification can carry. getEntries returns a list of them, built once and
 * kept in declaration order.
 */
package com.example.ttnbox.data.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum NotificationIconType {
    SUBSCRIPTION,
    ANNOUNCEMENT,
    UPDATE,
    CONTENT,
    INFO;

    private static final EnumEntries<NotificationIconType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotificationIconType> getEntries() {
        return $ENTRIES;
    }
}
