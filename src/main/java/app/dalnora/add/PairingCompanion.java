package app.dalnora.add;

import app.update.AppUpdateListener;

public final class PairingCompanion {
    public final AppUpdateListener serializer() {
        // Always returns the same QuickPairSerializer instance.
        return QuickPairSerializer.INSTANCE;
    }
}
