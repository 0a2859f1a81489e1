package com.google.android.libraries.places.internal;

/**
 * Seen times of one tracker (Dalnora.renewal, read by DalnoraBleController.updateSeenTimes as
 * seenTimes): c is whether it was last seen nearby, h the last-seen time in epoch millis cut to
 * whole seconds and g the time of the other date. Null means not known; a new tracker has none.
 */
public final class z50_2 {
    public boolean c;
    public Long g;
    public Long h;
}
