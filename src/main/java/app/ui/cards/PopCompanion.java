/*
 * Hands out the one shared serializer instance for Pop values.
 */
package app.ui.cards;

import kotlinx.serialization.KSerializer;

public final class PopCompanion {
    public final KSerializer<Pop> serializer() {
        return PopSerializer.INSTANCE;
    }
}
