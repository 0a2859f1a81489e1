package app.analytics2;

import app.update.AppUpdateListener;

public final class StateSerializers {
    /**
     * Always returns the shared BeginnersGuideSerializer instance; nothing is built per call.
     */
    public final AppUpdateListener serializer() {
        return BeginnersGuideSerializer.INSTANCE;
    }
}
