package net.dalnora.app.ui.main.map;

import android.content.pm.PackageManager;

import net.dalnora.app.util.LocationUtils;

/**
 * The map's own location: moving to it asks for the location permission first, and the answer to
 * that request moves the map or tells the user why it can't.
 */
final class MapCameraHelper {

    private MapCameraHelper() {
    }

    /** Moves the map to the user's location (asking for the permission when it is missing). */
    static void enableLocationTracking(ItemsMapFragment fragment) {
        fragment.onMyLocationSelected();
    }

    /** The answer to the location permission request that the map made. */
    static void handlePermissionResult(ItemsMapFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode != LocationUtils.LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fragment.onMyLocationSelected();
        } else if (fragment.shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            fragment.showLocationPermissionDenied();
        } else {
            fragment.showLocationPermissionNeverAsk();
        }
    }
}
