/*
 * Hands out the one shared serializer instance for CardV2 values.
 */
package app.ui.cards;

import kotlinx.serialization.KSerializer;

public final class CardV2Companion {
    public final KSerializer<CardV2> serializer() {
        return CardV2Serializer.INSTANCE;
    }
}
