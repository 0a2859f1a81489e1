package app.model.repair;

import app.update.AppUpdateListener;

public final class RePairSerializers {
    /**
     * Always returns the same shared SearchAndRePairSerializer instance.
     */
    public final AppUpdateListener serializer() {
        return SearchAndRePairSerializer.INSTANCE;
    }
}
