package app.dalnora.add;

import kotlinx.serialization.KSerializer;

public final class SubprocessCompanion {
    public final KSerializer serializer() {
        // Always returns the same ObvoRiaSerializer instance.
        return ObvoRiaSerializer.INSTANCE;
    }
}
