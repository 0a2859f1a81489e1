/*
 * Hands out SinglePermissionSubprocessSerializer.INSTANCE on every serializer() call; holds no
 * state.
 */
package app.pairing.state;

import kotlinx.serialization.KSerializer;

public final class SessionStepR0Serializer {
    public final KSerializer serializer() {
        return SinglePermissionSubprocessSerializer.INSTANCE;
    }
}
