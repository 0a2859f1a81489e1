/*
 * Hands out the one shared serializer instance for Loop values.
 */
package app.ui.cards;

import kotlinx.serialization.KSerializer;

public final class LoopCompanion {
    public final KSerializer<Loop> serializer() {
        return LoopSerializer.INSTANCE;
    }
}
