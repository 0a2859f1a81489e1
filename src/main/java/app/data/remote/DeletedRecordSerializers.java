/*
 * Returns the shared serializer instance held in NetItemChildrenOnlySerializer.INSTANCE.
 */
package app.data.remote;

import kotlinx.serialization.KSerializer;

public final class DeletedRecordSerializers {
    public final KSerializer serializer() {
        return NetItemChildrenOnlySerializer.INSTANCE;
    }
}
