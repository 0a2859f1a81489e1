/*
 * Hands out ReferralSerializer.INSTANCE on every serializer() call; holds no state.
 */
package app.pairing.state;

import kotlinx.serialization.KSerializer;

public final class PairingStepH0Serializer {
    public final KSerializer serializer() {
        return ReferralSerializer.INSTANCE;
    }
}
