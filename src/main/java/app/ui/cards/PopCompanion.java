package app.ui.cards;

import app.update.AppUpdateListener;

/**
 * Returns the shared PopSerializer instance for Pop.
 */
public final class PopCompanion {
    public final AppUpdateListener serializer() {
        return PopSerializer.INSTANCE;
    }
}
