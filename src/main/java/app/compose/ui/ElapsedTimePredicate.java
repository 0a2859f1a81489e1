package app.compose.ui;

import app.flow2.a4_2;

/** Accepts only moments that are not in the future. */
public final class ElapsedTimePredicate implements a4_2 {
    @Override
    public final boolean a(long timeMillis) {
        // A time equal to the current wall-clock time is accepted. A change of the system clock
        // moves the cutoff.
        return timeMillis <= System.currentTimeMillis();
    }
}
