package com.google.android.material.behavior;

/**
 * Reads the swipe direction of a {@link SwipeDismissBehavior}, a field the library keeps
 * package-private.
 */
public final class SwipeDismissAccess {
    private SwipeDismissAccess() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
