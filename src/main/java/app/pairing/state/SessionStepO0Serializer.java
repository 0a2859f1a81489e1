package app.pairing.state;

import app.update.AppUpdateListener;

public final class SessionStepO0Serializer {
    public final AppUpdateListener serializer() {
        // Hands back the same static instance on every call, never a new one.
        return MiroZaRouteSerializer.INSTANCE;
    }
}
