package app.pairing.state;

import app.update.AppUpdateListener;

public final class SessionStepYSerializer {
    public final AppUpdateListener serializer() {
        // Hands back the same static field on every call, never a new object.
        return FirmwareUpdateSerializer.instance;
    }
}
