/*
 * Returns the shared ShareCodeInfoShareCodeSerializer instance as ProfileEnvelope's KSerializer;
 * holds no state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class ProfileEnvelopeCompanion {
    public final KSerializer serializer() {
        return ShareCodeInfoShareCodeSerializer.INSTANCE;
    }

    public ProfileEnvelopeCompanion() {
    }
}
