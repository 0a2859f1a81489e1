package app.destination;

import app.update.AppUpdateListener;

public final class ConsentStepSerializers {
    /**
     * Returns the same static ConsentExplanationSerializer instance on every call.
     */
    public final AppUpdateListener serializer() {
        return ConsentExplanationSerializer.INSTANCE;
    }
}
