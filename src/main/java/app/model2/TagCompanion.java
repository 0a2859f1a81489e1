/*
 * Returns the shared ShareCodeInfoDeviceSerializer instance as Tag's KSerializer; holds no state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class TagCompanion {
    public final KSerializer serializer() {
        return ShareCodeInfoDeviceSerializer.INSTANCE;
    }

    public TagCompanion() {
    }
}
