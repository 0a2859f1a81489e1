package net.dalnora.app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks the camera screen's permission: {@link #check} is true when the camera permission is
 * still to be asked for, so the screen shows no shake hint while it can't take a picture.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean check(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }
}
