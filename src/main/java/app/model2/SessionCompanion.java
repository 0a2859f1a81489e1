/*
 * Returns the shared AddShareCodeResponseShareCodeSerializer instance as Session's KSerializer;
 * holds no state.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

public final class SessionCompanion {
    public final KSerializer serializer() {
        return AddShareCodeResponseShareCodeSerializer.INSTANCE;
    }

    public SessionCompanion() {
    }
}
