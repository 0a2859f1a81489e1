package com.google.android.libraries.places.internal;

import android.util.Log;

/**
 * The places code's error hook: an Error or RuntimeException thrown inside it is passed to
 * {@link #b} before it is rethrown. Sending such reports to the places service is not part of this
 * program; the error is logged.
 */
public final class hi0 {

    private static final String TAG = "Places";

    private hi0() {
    }

    /** Reports an error that the caller rethrows. */
    public static void b(Throwable error) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, "Error inside places code", error);
        }
    }
}
