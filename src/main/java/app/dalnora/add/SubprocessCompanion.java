package app.dalnora.add;

import app.update.AppUpdateListener;

public final class SubprocessCompanion {
    public final AppUpdateListener serializer() {
        // Always returns the same ObvoRiaSerializer instance.
        return ObvoRiaSerializer.INSTANCE;
    }
}
