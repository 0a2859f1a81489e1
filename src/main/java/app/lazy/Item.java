package app.lazy;

import app.compat2.IntrinsicsUtils;

/**
 * Looks into a raw result that may hold a failure.
 */
public final class Item {

    private Item() {
    }

    /** The throwable of a failed result, or null when {@code result} is a plain value. */
    public static Throwable lookup(Object result) {
        return IntrinsicsUtils.exceptionOrNull(result);
    }
}
