package app.dalnora.add;

import app.update.AppUpdateListener;

public final class ConnectivityGuideCompanion {
    public final AppUpdateListener serializer() {
        // Always returns the same ConnectivityGuideSubprocessSerializer instance.
        return ConnectivityGuideSubprocessSerializer.INSTANCE;
    }
}
