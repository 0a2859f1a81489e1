package net.dalnora.app.ui.guide.common;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runs {@link MiroZaSkipGuideFragment}'s location step behind the location permission: asks for the permission when
 * it is missing and routes the answer to the page's granted, denied or never-ask handler.
 */
final class SkipPermissionHelper {

    private static final int REQUEST_LOCATION = 12;
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    private SkipPermissionHelper() {
    }

    /** Runs the location step now when the permission is held, else asks for it. */
    static void requestWithPermissionCheck(MiroZaSkipGuideFragment target) {
        if (hasPermissions(target)) {
            target.requestLocationPermission();
        } else {
            target.requestPermissions(PERMISSIONS, REQUEST_LOCATION);
        }
    }

    /** Hands the answer to a request made by {@link #requestWithPermissionCheck} to the page. */
    static void onRequestPermissionsResult(MiroZaSkipGuideFragment target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_LOCATION) {
            return;
        }
        if (allGranted(grantResults)) {
            target.requestLocationPermission();
        } else if (!target.shouldShowRequestPermissionRationale(PERMISSIONS[0])) {
            target.showPermissionNeverAskMessage();
        } else {
            target.showPermissionDeniedMessage();
        }
    }

    private static boolean hasPermissions(MiroZaSkipGuideFragment target) {
        if (target.getContext() == null) {
            return false;
        }
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(target.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
