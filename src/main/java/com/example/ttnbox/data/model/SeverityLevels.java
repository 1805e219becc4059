/*
 * Holds four severity labels, from low to critical, whose strings match the CommandPriorities
 * values exactly.
 */
package com.example.ttnbox.data.model;

public final class SeverityLevels {
    public static final int $stable = 0;
    public static final String CRITICAL = "critical";
    public static final SeverityLevels INSTANCE = new SeverityLevels();
    public static final String LOW = "low";
    public static final String HIGH = "high";
    public static final String MEDIUM = "medium";

    private SeverityLevels() {}
}
