package app.pairing.state;

import app.update.AppUpdateListener;

public final class PairingStepBSerializer {
    /**
     * Hands back the same static instance on every call, never a new one.
     */
    public final AppUpdateListener serializer() {
        return LocationServicesSubprocessSerializer.INSTANCE;
    }
}
