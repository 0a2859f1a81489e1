/*
 * Returns the shared GetDalnoraResponseSerializer instance as Image2's KSerializer; holds no
 * state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class ImageCompanion {
    public final KSerializer serializer() {
        return GetDalnoraResponseSerializer.INSTANCE;
    }

    public ImageCompanion() {
    }
}
