package app.dalnora.add;

import kotlinx.serialization.KSerializer;

/**
 * Serializer accessor that always returns the shared ConnectivityGuideSubprocessSerializer
 * instance.
 */
public final class ConnectivityGuideCompanion {
    public final KSerializer serializer() {
        return ConnectivityGuideSubprocessSerializer.INSTANCE;
    }
}
