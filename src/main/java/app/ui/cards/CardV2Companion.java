package app.ui.cards;

import app.update.AppUpdateListener;

/**
 * Returns the shared CardV2Serializer instance for CardV2.
 */
public final class CardV2Companion {
    public final AppUpdateListener serializer() {
        return CardV2Serializer.INSTANCE;
    }
}
