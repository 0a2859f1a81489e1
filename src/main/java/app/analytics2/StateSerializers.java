/*
 * serializer() returns the shared BeginnersGuideSerializer.INSTANCE, the same object on each call.
 */
package app.analytics2;

import kotlinx.serialization.KSerializer;

public final class StateSerializers {
    public final KSerializer<?> serializer() {
        return BeginnersGuideSerializer.INSTANCE;
    }
}
