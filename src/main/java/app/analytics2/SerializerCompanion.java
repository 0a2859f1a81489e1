package app.analytics2;

import app.lazy.LazyValue;
import app.update.AppUpdateListener;

public final class SerializerCompanion {
    /**
     * Serializer for DalnoraState, built on first use and shared afterwards.
     */
    public final AppUpdateListener serializer() {
        return (AppUpdateListener) ((LazyValue) DalnoraState.serializerLazy).getValue();
    }
}
