/*
 * Returns the shared serializer instance held in NetDeviceChildrenOnlySerializer.INSTANCE.
 */
package app.data.remote;

import kotlinx.serialization.KSerializer;

public final class SyncEntryDetailSerializers {
    public final KSerializer serializer() {
        return NetDeviceChildrenOnlySerializer.INSTANCE;
    }
}
