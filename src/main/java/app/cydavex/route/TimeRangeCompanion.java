/*
 * Returns the shared DemonstrationSerializer instance whenever serializer() is called.
 */
package app.cydavex.route;

import kotlinx.serialization.KSerializer;

public final class TimeRangeCompanion {
    public final KSerializer serializer() {
        return DemonstrationSerializer.INSTANCE;
    }
}
