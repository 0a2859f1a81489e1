package app.ui.cards;

import app.update.AppUpdateListener;

/**
 * Returns the shared LoopMercedesBenzSerializer instance for LoopPartnerEdition.
 */
public final class LoopPartnerEditionCompanion {
    public final AppUpdateListener serializer() {
        return LoopMercedesBenzSerializer.INSTANCE;
    }
}
