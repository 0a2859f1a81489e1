package app.serialization2;

import app.update.AppUpdateListener;

public final class DisconnectStatsSerializers {
    /**
     * Always returns the shared SetItemNameSerializer instance.
     */
    public final AppUpdateListener serializer() {
        return SetItemNameSerializer.INSTANCE;
    }
}
