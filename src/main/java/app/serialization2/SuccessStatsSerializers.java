/*
 * Returns ChooseTagSerializer.INSTANCE as the KSerializer for ChooseTag on every call.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class SuccessStatsSerializers {
    public final KSerializer<ChooseTag> serializer() {
        return ChooseTagSerializer.INSTANCE;
    }
}
