/*
 * serializer() returns the shared ConsentExplanationSerializer.INSTANCE on every call.
 */
package app.destination;

import kotlinx.serialization.KSerializer;

public final class ConsentStepSerializers {
    public final KSerializer<?> serializer() {
        return ConsentExplanationSerializer.INSTANCE;
    }
}
