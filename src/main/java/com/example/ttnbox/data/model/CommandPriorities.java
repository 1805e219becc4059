/*
 * Holds the four priority labels as string constants; the private constructor leaves INSTANCE as
 * the only object.
 */
package com.example.ttnbox.data.model;

public final class CommandPriorities {
    public static final int $stable = 0;
    public static final String CRITICAL = "critical";
    public static final CommandPriorities INSTANCE = new CommandPriorities();
    public static final String LOW = "low";
    public static final String HIGH = "high";
    public static final String MEDIUM = "medium";

    private CommandPriorities() {}
}
