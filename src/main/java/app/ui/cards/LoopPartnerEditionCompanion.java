package app.ui.cards;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared LoopMercedesBenzSerializer instance for LoopPartnerEdition.
 */
public final class LoopPartnerEditionCompanion {
    public final KSerializer<LoopPartnerEdition> serializer() {
        return LoopMercedesBenzSerializer.INSTANCE;
    }
}
