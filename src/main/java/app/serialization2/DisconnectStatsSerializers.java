package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class DisconnectStatsSerializers {
    /**
     * Always returns the shared SetDalnoraNameSerializer instance.
     */
    public final KSerializer<SetDalnoraName> serializer() {
        return SetDalnoraNameSerializer.INSTANCE;
    }
}
