package app.cydavex.route;

import app.update.AppUpdateListener;

public final class ScheduleCompanion {
    /**
     * Always returns the single shared OverviewSerializer.
     */
    public final AppUpdateListener serializer() {
        return OverviewSerializer.INSTANCE;
    }
}
