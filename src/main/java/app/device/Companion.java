/*
 * Returns the shared NewDeviceSerializer instance as the kotlinx serializer for this type.
 */
package app.device;

import kotlinx.serialization.KSerializer;

public final class Companion {
    public final KSerializer<?> serializer() {
        return NewDeviceSerializer.INSTANCE;
    }
}
