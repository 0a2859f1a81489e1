package com.google.android.libraries.places.internal;

/**
 * The renewal of one tracker (Dalnora.renewal): d and e are the server's eligible_at and renewed_at
 * of its renewal (as the sync stores them with the dalnora, DbRenewal), null when the server names
 * none; c is whether the renewal message was read, h when it was last notified (epoch millis cut to
 * whole seconds) and g when it reminds again (DalnoraBleController.updateSeenTimes sets these three).
 */
public final class z50_2 {
    public boolean c;
    public Long d;
    public Long e;
    public Long g;
    public Long h;
}
