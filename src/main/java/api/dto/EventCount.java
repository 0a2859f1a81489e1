/*
 * Wraps one int and returns DeviceMessageParamsSerializer through Companion; the seen-mask
 * constructor only completes when bit 0 is set, so seen = 2 stops it.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventCount {


    public static final EventSerializerG4 Companion = new EventSerializerG4();

    public final int value;

    public EventCount(int value) {
        this.value = value;
    }

    public EventCount(int seen, int value) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, DeviceMessageParamsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.value = value;
    }

}
