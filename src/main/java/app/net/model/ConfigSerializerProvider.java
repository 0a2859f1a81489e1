/*
 * Hands out the shared NetDeviceDataSerializer instance as a KSerializer.
 */
package app.net.model;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializerProvider {


    public final KSerializer serializer()
    {
        return NetDeviceDataSerializer.INSTANCE;
    }
}
