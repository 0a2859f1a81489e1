/*
 * Returns the shared serializer instance held in NetAppMessageDataSerializer.INSTANCE.
 */
package app.data.remote;

import kotlinx.serialization.KSerializer;

public final class TimeRangeCompanion {
    public final KSerializer serializer() {
        return NetAppMessageDataSerializer.INSTANCE;
    }
}
