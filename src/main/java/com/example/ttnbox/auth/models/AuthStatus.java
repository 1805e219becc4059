package com.example.ttnbox.auth.models;

import enums.EnumEntryList;

import kotlin.enums.a_2;

public enum AuthStatus {
    INITIALIZING,
    GENERATING_KEYS,
    REQUESTING_ONBOARDING_TOKEN,
    REGISTERING_DEVICE,
    REQUESTING_CHALLENGE,
    SIGNING_CHALLENGE,
    AUTHENTICATING,
    SUCCESS,
    FAILED,
    DEVICE_NOT_LINKED,
    DEVICE_LOCKED,
    SUBSCRIPTION_EXPIRED,
    NETWORK_ERROR,
    RATE_LIMITED;

    /**
     * Built once from values(), so it follows declaration order; reordering the constants reorders
     * the entries.
     */
    private static final EnumEntryList $ENTRIES = a_2.a(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
