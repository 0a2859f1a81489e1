/*
 * Returns the shared serializer instance held in OverseasTransferSerializer.INSTANCE.
 */
package app.destination;

import kotlinx.serialization.KSerializer;

public final class DestinationSerializers {
    public final KSerializer serializer() {
        return OverseasTransferSerializer.INSTANCE;
    }
}
