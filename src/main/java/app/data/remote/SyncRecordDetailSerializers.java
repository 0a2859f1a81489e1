/*
 * Returns the shared serializer instance held in NetAppMessageChildrenOnlySerializer.INSTANCE.
 */
package app.data.remote;

import kotlinx.serialization.KSerializer;

public final class SyncRecordDetailSerializers {
    public final KSerializer serializer() {
        return NetAppMessageChildrenOnlySerializer.INSTANCE;
    }
}
