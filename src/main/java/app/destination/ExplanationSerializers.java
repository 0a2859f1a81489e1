package app.destination;

import app.update.AppUpdateListener;

public final class ExplanationSerializers {
    /**
     * Returns the same static LocationAccessSerializer instance on every call.
     */
    public final AppUpdateListener serializer() {
        return LocationAccessSerializer.INSTANCE;
    }
}
