package app.destination;

import app.update.AppUpdateListener;

public final class PrivacyStepSerializers {
    /**
     * Returns the same static AuthenticationSubprocessSerializer instance on every call.
     */
    public final AppUpdateListener serializer() {
        return AuthenticationSubprocessSerializer.INSTANCE;
    }
}
