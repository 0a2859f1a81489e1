/*
 * Returns the serializer that SyncEntry reports missing fields through.
 */
package app.data.remote;

import kotlinx.serialization.KSerializer;

public final class SyncEntryCompanion {
    public final KSerializer serializer() {
        return NetDeviceSerializer.INSTANCE;
    }
}
