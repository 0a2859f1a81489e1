package app.serialization2;

import app.update.AppUpdateListener;

public final class SuccessStatsSerializers {
    /**
     * Always returns the shared ChooseTagSerializer instance.
     */
    public final AppUpdateListener serializer() {
        return ChooseTagSerializer.INSTANCE;
    }
}
