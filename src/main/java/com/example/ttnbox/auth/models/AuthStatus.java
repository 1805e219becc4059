/*
 * Enumerates authentication states: the progress steps up to SUCCESS come first, then the failure
 * outcomes.
 */
package com.example.ttnbox.auth.models;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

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
     * Built once from values(), so getEntries returns the same list, in declaration order, on
     * every call.
     */
    private static final EnumEntries<AuthStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AuthStatus> getEntries() {
        return $ENTRIES;
    }
}
