/*
 * Returns the shared AddShareCodeResponseSerializer instance; SessionEnvelope uses this class as
 * its Companion.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class DescriptorCompanion {
    public final KSerializer serializer() {
        return AddShareCodeResponseSerializer.INSTANCE;
    }

    public DescriptorCompanion() {
    }
}
