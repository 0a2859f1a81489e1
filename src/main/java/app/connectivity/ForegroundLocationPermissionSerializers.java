package app.connectivity;

import app.update.AppUpdateListener;

/**
 * Returns the PermissionSerializer singleton and holds no state of its own.
 */
public final class ForegroundLocationPermissionSerializers {

    public final AppUpdateListener serializer() {
        return PermissionSerializer.INSTANCE;
    }
}
