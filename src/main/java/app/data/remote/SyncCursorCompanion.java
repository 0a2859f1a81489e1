/*
 * Returns the serializer that SyncCursor reports missing fields through.
 */
package app.data.remote;

import kotlinx.serialization.KSerializer;

public final class SyncCursorCompanion {
    public final KSerializer serializer() {
        return NetUserSerializer.INSTANCE;
    }
}
