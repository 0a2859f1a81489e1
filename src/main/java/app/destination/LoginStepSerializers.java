package app.destination;

import app.update.AppUpdateListener;

public final class LoginStepSerializers {
    /**
     * Returns the same static DeviceFoundSerializer instance on every call.
     */
    public final AppUpdateListener serializer() {
        return DeviceFoundSerializer.INSTANCE;
    }
}
