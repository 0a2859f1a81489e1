package app.destination;

import kotlinx.serialization.KSerializer;

public final class LoginStepSerializers {
    /**
     * Returns the same static DalnoraFoundSerializer instance on every call.
     */
    public final KSerializer<?> serializer() {
        return DalnoraFoundSerializer.INSTANCE;
    }
}
