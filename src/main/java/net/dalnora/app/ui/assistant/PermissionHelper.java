package net.dalnora.app.ui.assistant;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import net.dalnora.app.device.DeviceUtils;

/**
 * Runs {@link CyteRiaActivity}'s location permission row: asks for the location permission when it
 * is missing and routes the answer to the screen's refresh, denied or never-ask handler.
 */
final class PermissionHelper {

    private static final int REQUEST_LOCATION = 14;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private PermissionHelper() {
    }

    /** Refreshes the screen now when the permission is held, else asks for it. */
    static void requestLocationPermissions(CyteRiaActivity target) {
        if (DeviceUtils.hasLocationPermission(target)) {
            target.refreshState();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_LOCATION);
        }
    }

    /** Hands the answer to a request made by {@link #requestLocationPermissions} to the screen. */
    static void onRequestPermissionsResult(CyteRiaActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_LOCATION) {
            return;
        }
        if (anyGranted(grantResults)) {
            target.refreshState();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(target, PERMISSIONS[0])) {
            target.showNeverAskMessage();
        } else {
            target.showLocationDeniedMessage();
        }
    }

    /** Fine or coarse location is enough, as DeviceUtils.hasLocationPermission counts it. */
    private static boolean anyGranted(int[] grantResults) {
        if (grantResults == null) {
            return false;
        }
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
