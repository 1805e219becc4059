/*
 * Defines error codes as string constants whose text equals the field name: a category prefix, an
 * underscore and a three-digit number. Comparing with a constant or with its literal text
 * therefore gives the same result. The private constructor leaves INSTANCE as the only object.
 */
package com.example.ttnbox.data.model;

public final class ErrorCodes {
    public static final int $stable = 0;
    /**
     * Authentication codes run from AUTH_001 to AUTH_004. As in every category here, numbering
     * starts at 001 with no gaps.
     */
    public static final String AUTH_001 = "AUTH_001";
    public static final String AUTH_002 = "AUTH_002";
    public static final String AUTH_003 = "AUTH_003";
    public static final String AUTH_004 = "AUTH_004";
    /**
     * There are ten API codes. Zero padding keeps them in order as text, so API_010 sorts after
     * API_009 rather than before API_002.
     */
    public static final String API_001 = "API_001";
    public static final String API_002 = "API_002";
    public static final String API_003 = "API_003";
    public static final String API_004 = "API_004";
    public static final String API_005 = "API_005";
    public static final String API_006 = "API_006";
    public static final String API_007 = "API_007";
    public static final String API_008 = "API_008";
    public static final String API_009 = "API_009";
    public static final String API_010 = "API_010";
    /**
     * Network codes run from 001 to 005.
     */
    public static final String NETWORK_001 = "NETWORK_001";
    public static final String NETWORK_002 = "NETWORK_002";
    public static final String NETWORK_003 = "NETWORK_003";
    public static final String NETWORK_004 = "NETWORK_004";
    public static final String NETWORK_005 = "NETWORK_005";
    /**
     * Playback codes are a separate group from the two PLAYER codes further down. The prefixes
     * differ, so no value is shared.
     */
    public static final String PLAYBACK_001 = "PLAYBACK_001";
    public static final String PLAYBACK_002 = "PLAYBACK_002";
    public static final String PLAYBACK_003 = "PLAYBACK_003";
    public static final String PLAYBACK_004 = "PLAYBACK_004";
    public static final String PLAYBACK_005 = "PLAYBACK_005";
    /**
     * Stream codes run from 001 to 004.
     */
    public static final String STREAM_001 = "STREAM_001";
    public static final String STREAM_002 = "STREAM_002";
    public static final String STREAM_003 = "STREAM_003";
    public static final String STREAM_004 = "STREAM_004";
    /**
     * UI is the largest group, with fourteen codes; a new one would be UI_015, keeping the
     * three-digit width.
     */
    public static final String UI_001 = "UI_001";
    public static final String UI_002 = "UI_002";
    public static final String UI_003 = "UI_003";
    public static final String UI_004 = "UI_004";
    public static final String UI_005 = "UI_005";
    public static final String UI_006 = "UI_006";
    public static final String UI_007 = "UI_007";
    public static final String UI_008 = "UI_008";
    public static final String UI_009 = "UI_009";
    public static final String UI_010 = "UI_010";
    public static final String UI_011 = "UI_011";
    public static final String UI_012 = "UI_012";
    public static final String UI_013 = "UI_013";
    public static final String UI_014 = "UI_014";
    /**
     * Parsing codes run from 001 to 003, followed by seven validation codes.
     */
    public static final String PARSING_001 = "PARSING_001";
    public static final String PARSING_002 = "PARSING_002";
    public static final String PARSING_003 = "PARSING_003";
    public static final String VALIDATION_001 = "VALIDATION_001";
    public static final String VALIDATION_002 = "VALIDATION_002";
    public static final String VALIDATION_003 = "VALIDATION_003";
    public static final String VALIDATION_004 = "VALIDATION_004";
    public static final String VALIDATION_005 = "VALIDATION_005";
    public static final String VALIDATION_006 = "VALIDATION_006";
    public static final String VALIDATION_007 = "VALIDATION_007";
    /**
     * Storage codes 001 to 004, memory codes 001 to 003 and crash codes 001 to 005 follow in turn.
     */
    public static final String STORAGE_001 = "STORAGE_001";
    public static final String STORAGE_002 = "STORAGE_002";
    public static final String STORAGE_003 = "STORAGE_003";
    public static final String STORAGE_004 = "STORAGE_004";
    public static final String MEMORY_001 = "MEMORY_001";
    public static final String MEMORY_002 = "MEMORY_002";
    public static final String MEMORY_003 = "MEMORY_003";
    public static final String CRASH_001 = "CRASH_001";
    public static final String CRASH_002 = "CRASH_002";
    public static final String CRASH_003 = "CRASH_003";
    public static final String CRASH_004 = "CRASH_004";
    public static final String CRASH_005 = "CRASH_005";
    /**
     * The last six categories hold one or two codes each.
     */
    public static final String PLAYER_001 = "PLAYER_001";
    public static final String PLAYER_002 = "PLAYER_002";
    public static final String CALCULATION_001 = "CALCULATION_001";
    public static final String GENERAL_001 = "GENERAL_001";
    public static final String FEATURE_001 = "FEATURE_001";
    public static final String DATA_001 = "DATA_001";
    public static final String DATA_002 = "DATA_002";
    public static final String INSTALLATION_001 = "INSTALLATION_001";
    /**
     * This field is placed after the codes, but each code is a compile-time string constant, so
     * its value does not depend on this field's position.
     */
    public static final ErrorCodes INSTANCE = new ErrorCodes();

    private ErrorCodes() {}
}
