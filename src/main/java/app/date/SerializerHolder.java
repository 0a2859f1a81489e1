package app.date;

import kotlinx.serialization.KSerializer;

/**
 * Gives access to the serializer.
 */
public final class SerializerHolder {

    /**
     * Retrieve the serializer
     */
    public final KSerializer<?> serializer() {
        // Every call returns the same shared instance, typed as KSerializer.
        return GmtDateSerializer.INSTANCE;
    }
}
