/*
 * Hands out MiroZaRouteSerializer.INSTANCE on every serializer() call; holds no state.
 */
package app.pairing.state;

import kotlinx.serialization.KSerializer;

public final class SessionStepO0Serializer {
    public final KSerializer serializer() {
        return MiroZaRouteSerializer.INSTANCE;
    }
}
