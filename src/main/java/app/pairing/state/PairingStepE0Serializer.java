/*
 * Hands out OutOfRangeSerializer.INSTANCE on every serializer() call; holds no state.
 */
package app.pairing.state;

import kotlinx.serialization.KSerializer;

public final class PairingStepE0Serializer {
    public final KSerializer serializer() {
        return OutOfRangeSerializer.INSTANCE;
    }
}
