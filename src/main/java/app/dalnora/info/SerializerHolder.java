package app.dalnora.info;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    /**
     * Returns the shared DalnoraIdSerializer.INSTANCE, the same object on every call.
     */
    public final KSerializer<?> serializer() {
        return DalnoraIdSerializer.INSTANCE;
    }
}
