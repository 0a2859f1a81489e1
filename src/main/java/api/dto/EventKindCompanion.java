/*
 * Singleton whose serializer() always hands back AuthSerializer.INSTANCE; EventWithSerializer
 * exposes it as Companion.
 */
package api.dto;

import kotlinx.serialization.KSerializer;

public final class EventKindCompanion {

    public static final EventKindCompanion INSTANCE = new EventKindCompanion();

    public final KSerializer serializer() {
        return AuthSerializer.INSTANCE;
    }
}
