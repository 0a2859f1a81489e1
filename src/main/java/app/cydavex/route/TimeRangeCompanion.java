package app.cydavex.route;

import app.update.AppUpdateListener;

public final class TimeRangeCompanion {
    /**
     * Always returns the single shared DemonstrationSerializer.
     */
    public final AppUpdateListener serializer() {
        return DemonstrationSerializer.INSTANCE;
    }
}
