package app.analytics2;

import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
    /**
     * Serializer for DalnoraState, built on first use and shared afterwards.
     */
    public final KSerializer<?> serializer() {
        return (KSerializer<?>) ((LazyValue) DalnoraState.serializerLazy).getValue();
    }
}
