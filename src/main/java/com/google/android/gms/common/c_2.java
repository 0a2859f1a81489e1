package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;

/**
 * The program's handle on Google Play services availability: whether the services are usable on
 * this device, and the user-facing flow that makes them so.
 */
public final class c_2 {
    /** The shared handle, backed by the platform's GoogleApiAvailability instance. */
    public static final c_2 f = new c_2(GoogleApiAvailability.getInstance());

    public final GoogleApiAvailability availability;

    public c_2(GoogleApiAvailability availability) {
        this.availability = availability;
    }

    /**
     * The status code of Google Play services on this device (0, SUCCESS, when usable) for a
     * client that needs at least the given services version.
     */
    public int b(Context context, int minApkVersion) {
        return availability.isGooglePlayServicesAvailable(context, minApkVersion);
    }

    /**
     * Starts the flow that lets the user install, update or enable Google Play services; the task
     * completes when they are usable.
     */
    public Task<Void> c(Activity activity) {
        return availability.makeGooglePlayServicesAvailable(activity);
    }
}
