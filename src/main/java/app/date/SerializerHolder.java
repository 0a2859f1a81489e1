package app.date;

import app.update.AppUpdateListener;

/**
 * Gives access to the serializer.
 */
public final class SerializerHolder {

    /**
     * Retrieve the serializer
     */
    public final AppUpdateListener serializer() {
        // Every call returns the same shared instance, typed as AppUpdateListener.
        return GmtDateSerializer.INSTANCE;
    }
}
