package app.model4;

import app.update.AppUpdateListener;

public final class AccountSerializers {
    /**
     * Returns the same static FirmwareUpdateUpdateSerializer instance on every call.
     */
    public final AppUpdateListener serializer() {
        return FirmwareUpdateUpdateSerializer.INSTANCE;
    }
}
