/*
 * Holds three ints, x, y and z, with PrivacySettingsParametersSerializer as Companion serializer.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventPosition {

    public static final EventSerializerU3 Companion = new EventSerializerU3();

    public final int x;
    public final int y;

    public final int z;

    public EventPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public EventPosition(int seen, int x, int y, int z) {
        // Mask 7 requires all three bits; seen = 3 lacks bit 2, so 3 & 7 = 3 fails the check and
        // the constructor throws.
        if ((seen & 7) != 7) {
            jo.c1_2.l(seen, 7, PrivacySettingsParametersSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.x = x;
        this.y = y;
        this.z = z;
    }

}
