/*
 * Returns the shared serializer instance held in
 * UseWithoutExtraFeaturesSubprocessSerializer.INSTANCE.
 */
package app.destination;

import kotlinx.serialization.KSerializer;

public final class UseWithoutExtraFeaturesSubprocessCompanion {
    public final KSerializer serializer() {
        return UseWithoutExtraFeaturesSubprocessSerializer.INSTANCE;
    }
}
