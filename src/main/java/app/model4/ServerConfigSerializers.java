package app.model4;

import app.update.AppUpdateListener;

public final class ServerConfigSerializers {
    /**
     * Returns the same static FirmwareUpdateInfoSerializer instance on every call.
     */
    public final AppUpdateListener serializer() {
        return FirmwareUpdateInfoSerializer.INSTANCE;
    }
}
