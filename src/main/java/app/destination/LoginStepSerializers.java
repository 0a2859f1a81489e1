package app.destination;

import kotlinx.serialization.KSerializer;

public final class LoginStepSerializers {
    /**
     * Returns the same static DeviceFoundSerializer instance on every call.
     */
    public final KSerializer<?> serializer() {
        return DeviceFoundSerializer.INSTANCE;
    }
}
