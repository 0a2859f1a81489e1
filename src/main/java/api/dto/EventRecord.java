/*
 * Pairs a RegisterRequest key with a NewDevice value; Companion returns NewUserRequestSerializer.
 */
package api.dto;

import app.device.NewDevice;
import kotlinx.serialization.Serializable;

@Serializable
public final class EventRecord {

    public static final EventSerializerT1 Companion = new EventSerializerT1();
    public final RegisterRequest key;

    public
    final NewDevice value;

    public EventRecord(RegisterRequest key, NewDevice value) {
        this.key = key;
        this.value = value;
    }

    public EventRecord(int seen, RegisterRequest key, NewDevice value) {
        // Both fields are required: mask 3 needs bits 0 and 1, so seen = 1 or seen = 2 stops
        // construction.
        if ((seen & 3) != 3) {
            jo.c1_2.l(seen, 3, NewUserRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.key = key;
        this.value = value;
    }

}
