/*
 * Returns the shared OverviewSerializer instance whenever serializer() is called.
 */
package app.cydavex.route;

import kotlinx.serialization.KSerializer;

public final class ScheduleCompanion {
    public final KSerializer serializer() {
        return OverviewSerializer.INSTANCE;
    }
}
