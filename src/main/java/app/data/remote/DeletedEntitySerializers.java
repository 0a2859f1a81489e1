/*
 * Returns the shared serializer instance held in NetColorSerializer.INSTANCE.
 */
package app.data.remote;

import kotlinx.serialization.KSerializer;

public final class DeletedEntitySerializers {
    public final KSerializer serializer() {
        return NetColorSerializer.INSTANCE;
    }
}
