/*
 * Returns the shared PairSerializer instance on every call.
 */
package app.model6;

import app.update.AppUpdateListener;

public final class PairSerializerProvider {
    public final AppUpdateListener serializer() {
        return PairSerializer.INSTANCE;
    }
}
