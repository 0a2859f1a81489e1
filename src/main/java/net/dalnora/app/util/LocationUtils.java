package net.dalnora.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

/**
 * Location services and the location permission, as the map and the guides need them.
 */
public final class LocationUtils {
    /** Request code of {@link #requestLocationPermission(Activity)}. */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 4354;

    private LocationUtils() {
    }

    /** Whether the phone's location services are switched on. */
    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager manager = context.getSystemService(LocationManager.class);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /** Same as {@link #isLocationEnabled(Context)}. */
    public static boolean isEnabled(Context context) {
        return isLocationEnabled(context);
    }

    public static boolean hasLocationPermission(Context context) {
        return context != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app can get locations now: the permission is granted and location is on. */
    public static boolean isLocationAvailable(Context context) {
        return hasLocationPermission(context) && isLocationEnabled(context);
    }

    /** Asks for the precise location permission; the result goes to the activity's callback. */
    public static void requestLocationPermission(Activity activity) {
        if (activity == null) {
            return;
        }
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                LOCATION_PERMISSION_REQUEST_CODE);
    }

    /**
     * Takes the user to the system's location settings to switch location on; does nothing when it
     * is already on.
     */
    public static void enableLocation(Activity activity) {
        if (activity == null || isLocationEnabled(activity)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (ActivityNotFoundException e) {
            AppSettingsOpener.openAppSettings(activity);
        }
    }

    /** Same as {@link #enableLocation(Activity)}. */
    public static void enable(Activity activity) {
        enableLocation(activity);
    }
}
