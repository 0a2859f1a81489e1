/*
 * Returns the shared serializer instance held in NetFaceSerializer.INSTANCE.
 */
package app.data.remote;

import kotlinx.serialization.KSerializer;

public final class TimeRangeDetailSerializers {
    public final KSerializer serializer() {
        return NetFaceSerializer.INSTANCE;
    }
}
