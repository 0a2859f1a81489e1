/*
 * Returns the serializer that DeviceStats reports missing fields through.
 */
package app.data.remote;

import kotlinx.serialization.KSerializer;

public final class DeviceStatsCompanion {
    public final KSerializer serializer() {
        return NetShareSerializer.INSTANCE;
    }
}
