package app.ui.cards;

import app.update.AppUpdateListener;

/**
 * Returns the shared LoopSerializer instance for Loop.
 */
public final class LoopCompanion {
    public final AppUpdateListener serializer() {
        return LoopSerializer.INSTANCE;
    }
}
