/*
 * Returns the shared GeolocationFromIpResponseSerializer instance as a KSerializer; the class
 * holds no state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class DescriptorCompanionW {
    public final KSerializer serializer() {
        return GeolocationFromIpResponseSerializer.INSTANCE;
    }

    public DescriptorCompanionW() {
    }
}
