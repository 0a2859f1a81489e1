/*
 * Returns the shared serializer instance held in PrivacyPolicySerializer.INSTANCE.
 */
package app.destination;

import kotlinx.serialization.KSerializer;

public final class ScreenSerializers {
    public final KSerializer serializer() {
        return PrivacyPolicySerializer.INSTANCE;
    }
}
