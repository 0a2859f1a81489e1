/*
 * serializer() returns the static LocationAccessSerializer.INSTANCE on every call.
 */
package app.destination;

import kotlinx.serialization.KSerializer;

public final class ExplanationSerializers {
    public final KSerializer<?> serializer() {
        return LocationAccessSerializer.INSTANCE;
    }
}
