/*
 * Returns the shared GetPlatformAuthTokenResponseSerializer instance as Label's KSerializer; holds
 * no state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class LabelCompanion {
    public final KSerializer serializer() {
        return GetPlatformAuthTokenResponseSerializer.INSTANCE;
    }

    public LabelCompanion() {
    }
}
