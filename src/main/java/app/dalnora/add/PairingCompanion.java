/*
 * Serializer accessor that always returns the shared QuickPairSerializer instance.
 */
package app.dalnora.add;

import kotlinx.serialization.KSerializer;

public final class PairingCompanion {
    public final KSerializer serializer() {
        return QuickPairSerializer.INSTANCE;
    }
}
