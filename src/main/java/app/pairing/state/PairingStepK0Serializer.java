package app.pairing.state;

import app.update.AppUpdateListener;

public final class PairingStepK0Serializer {
    /**
     * Hands back the same static instance on every call, never a new one.
     */
    public final AppUpdateListener serializer() {
        return RingDalnoraSerializer.INSTANCE;
    }
}
