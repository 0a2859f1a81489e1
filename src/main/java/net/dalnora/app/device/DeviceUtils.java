package net.dalnora.app.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks of what this phone can do and which runtime permissions the app holds.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** True when the phone has Bluetooth Low Energy, which dalnoras need. */
    public static boolean isSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean hasLocationPermission(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasContactsPermission(Context context) {
        return isGranted(context, Manifest.permission.READ_CONTACTS);
    }

    /** The runtime permissions that the map's location layer needs. */
    public static boolean hasRuntimePermissions(Context context) {
        return hasLocationPermission(context);
    }

    private static boolean isGranted(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
