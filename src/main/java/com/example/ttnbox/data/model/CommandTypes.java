/*
 * Names six command kinds as lowercase snake_case string constants, such as change_channel and
 * restart_app. The private constructor leaves INSTANCE as the only object.
 */
package com.example.ttnbox.data.model;

public final class CommandTypes {
    public static final int $stable = 0;
    public static final String CHANGE_CHANNEL = "change_channel";
    public static final CommandTypes INSTANCE = new CommandTypes();
    public static final String RESTART_APP = "restart_app";
    public static final String RESTART_DEVICE = "restart_device";
    public static final String SEND_LOGS = "send_logs";
    public static final String UPDATE_APP = "update_app";
    public static final String CLEAR_CACHE = "clear_cache";

    private CommandTypes() {}
}
