/*
 * Returns the serializer that SyncRecord reports missing fields through.
 */
package app.data.remote;

import kotlinx.serialization.KSerializer;

public final class SyncRecordCompanion {
    public final KSerializer serializer() {
        return NetAppMessageSerializer.INSTANCE;
    }
}
