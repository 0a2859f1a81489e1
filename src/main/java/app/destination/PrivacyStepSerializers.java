/*
 * serializer() returns the static AuthenticationSubprocessSerializer.INSTANCE on each call.
 */
package app.destination;

import kotlinx.serialization.KSerializer;

public final class PrivacyStepSerializers {
    public final KSerializer<?> serializer() {
        return AuthenticationSubprocessSerializer.INSTANCE;
    }
}
