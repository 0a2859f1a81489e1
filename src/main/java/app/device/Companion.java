package app.device;

import app.update.AppUpdateListener;

public final class Companion {
    /**
     * Always returns the shared NewDeviceSerializer.INSTANCE, not a new serializer.
     */
    public final AppUpdateListener serializer() {
        return NewDeviceSerializer.INSTANCE;
    }
}
