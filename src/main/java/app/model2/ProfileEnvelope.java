/*
 * Wraps one required EventStatus and keeps a one-entry array of lazily built serializers for it;
 * its Companion returns the serializer for the envelope.
 */
package app.model2;

import androidx.datastore.preferences.protobuf.j1_2;
import app.di2.ProviderFactory;
import app.net.model.EventStatus;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ProfileEnvelope {
    public static final ProfileEnvelopeCompanion Companion;
    public static final Lazy[] serializers;
    public final EventStatus profile;

    static {
        ProfileEnvelopeCompanion profileEnvelopeCompanion = new ProfileEnvelopeCompanion();
        Companion = profileEnvelopeCompanion;
        // The single Lazy uses PUBLICATION mode, so concurrent first reads may each run the
        // initializer, yet all callers see one stored value.
        serializers = new Lazy[]{j1_2.A(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(3))};
    }

    public ProfileEnvelope(int i, EventStatus eventStatus) {
        // bit 0 marks the required field as present
        if (1 == (i & 1)) {
            this.profile = eventStatus;
        } else {
            // Reached when i = 0, for example; the call always throws, and the throw null after it
            // ends the branch for Java.
            PluginExceptionsKt.throwMissingFieldException(i, 1, ShareCodeInfoShareCodeSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
