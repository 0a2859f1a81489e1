package com.google.android.gms.common;

/**
 * Google Play services constants of this build.
 */
public final class d_2 {
    /** The Google Play services version this app was built against, the minimum it asks for. */
    public static final int a = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    private d_2() {
    }
}
