/*
 * Provides a single shared instance and a static WeakHashMap, whose entries drop out once their
 * keys are no longer strongly referenced elsewhere.
 */
package app.work;

import java.util.WeakHashMap;

public final class WeakLockRegistry {
    public static final WeakHashMap locks;
    public static final WeakLockRegistry INSTANCE;

    static {
        WeakLockRegistry weakLockRegistry = new WeakLockRegistry();
        INSTANCE = weakLockRegistry;
        locks = new WeakHashMap();
    }

}
