/*
 * Hands out FindHubSerializer.INSTANCE on every serializer() call; holds no state.
 */
package app.pairing.state;

import kotlinx.serialization.KSerializer;

public final class SessionStepVSerializer {
    public final KSerializer serializer() {
        return FindHubSerializer.INSTANCE;
    }
}
