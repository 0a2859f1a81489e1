package app.ui.cards;

import app.update.AppUpdateListener;

/**
 * Returns the shared LoopPartnerEditionSerializer instance for LoopPartnerEdition.
 */
public final class LoopPartnerEditionCompanion {
    public final AppUpdateListener serializer() {
        return LoopPartnerEditionSerializer.INSTANCE;
    }
}
