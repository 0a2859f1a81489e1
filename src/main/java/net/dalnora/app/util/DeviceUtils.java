package net.dalnora.app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks of the runtime permissions that background jobs and the code scanner need.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean hasLocationPermission(Context context) {
        return net.dalnora.app.device.DeviceUtils.hasLocationPermission(context);
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }
}
