package app.destination;

import app.update.AppUpdateListener;

public final class EmailStepSerializers {
    public final AppUpdateListener serializer() {
        return AgeVerificationSerializer.INSTANCE;
    }
}
