/*
 * Holds error-category labels as string constants in two spellings: a long snake_case form ending
 * in _error, such as network_error, and a short _ALT form, such as network. The two are different
 * strings, so a check against one form does not match the other.
 */
package com.example.ttnbox.data.model;

public final class ErrorTypes {
    public static final int $stable = 0;
    /**
     * Fields are not grouped, so API_ERROR_ALT sits here while API_ERROR comes much later. Data,
     * general, player, feature, installation, calculation, validation and parsing have only the
     * long form.
     */
    public static final String API_ERROR_ALT = "api";
    public static final String DATA_ERROR = "data_error";
    public static final String GENERAL_ERROR = "general_error";
    public static final ErrorTypes INSTANCE = new ErrorTypes();
    public static final String PLAYER_ERROR = "player_error";
    public static final String STORAGE_ERROR_ALT = "storage";
    public static final String FEATURE_ERROR = "feature_error";
    public static final String INSTALLATION_ERROR = "installation_error";
    public static final String APP_CRASH = "app_crash";
    public static final String STREAMING_ERROR = "streaming_error";
    /**
     * The crash category breaks the pattern: its long form is app_crash, without an _error suffix,
     * and its short form is crash.
     */
    public static final String APP_CRASH_ALT = "crash";
    public static final String AUTHENTICATION_ERROR = "authentication_error";
    public static final String CALCULATION_ERROR = "calculation_error";
    public static final String PLAYBACK_ERROR_ALT = "playback";
    public static final String PLAYBACK_ERROR = "playback_error";
    public static final String STREAMING_ERROR_ALT = "streaming";
    public static final String UNKNOWN_ERROR_ALT = "unknown";
    public static final String NETWORK_ERROR = "network_error";
    public static final String STORAGE_ERROR = "storage_error";
    public static final String UI_ERROR_ALT = "ui";
    public static final String AUTHENTICATION_ERROR_ALT = "auth";
    public static final String VALIDATION_ERROR = "validation_error";
    public static final String PARSING_ERROR = "parsing_error";
    public static final String API_ERROR = "api_error";
    public static final String MEMORY_ERROR = "memory_error";
    public static final String MEMORY_ERROR_ALT = "memory";
    public static final String NETWORK_ERROR_ALT = "network";
    public static final String UI_ERROR = "ui_error";
    public static final String UNKNOWN_ERROR = "unknown_error";

    private ErrorTypes() {}
}
