package app.dalnora.add;

import app.update.AppUpdateListener;

public final class GuideCompanion {
    /**
     * Always returns the same DeviceToAddSerializer instance.
     */
    public final AppUpdateListener serializer() {
        return DeviceToAddSerializer.INSTANCE;
    }
}
