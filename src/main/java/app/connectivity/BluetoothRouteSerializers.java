package app.connectivity;

import app.update.AppUpdateListener;

/**
 * Companion of ForegroundLocationPermissionRoute. It hands out that route's serializer singleton.
 */
public final class BluetoothRouteSerializers {

    public final AppUpdateListener serializer() {
        return ForegroundLocationPermissionSerializer.INSTANCE;
    }
}
