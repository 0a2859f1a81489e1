package app.dalnora.info;

import app.update.AppUpdateListener;

public final class SerializerHolder {
    /**
     * Returns the shared IdSerializer.INSTANCE, the same object on every call.
     */
    public final AppUpdateListener serializer() {
        return IdSerializer.INSTANCE;
    }
}
