package com.google.android.gms.common.internal;

/**
 * Argument and state checks: each throws when its condition fails and otherwise returns quietly
 * (the null checks return the checked value).
 */
public final class w_2 {
    private w_2() {
    }

    /** Throws IllegalArgumentException with message when condition is false. */
    public static void a(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws NullPointerException when value is null; returns value. */
    public static <T> T i(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** Throws NullPointerException with message when value is null; returns value. */
    public static <T> T j(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Throws IllegalStateException with message when condition is false. */
    public static void k(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
