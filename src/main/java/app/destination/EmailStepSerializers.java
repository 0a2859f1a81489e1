/*
 * serializer() returns AgeVerificationSerializer.INSTANCE, the same static object on every call.
 */
package app.destination;

import kotlinx.serialization.KSerializer;

public final class EmailStepSerializers {
    public final KSerializer<?> serializer() {
        return AgeVerificationSerializer.INSTANCE;
    }
}
