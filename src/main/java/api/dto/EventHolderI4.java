/*
 * Wraps one EventCount with ValidateDeviceMessageRequestSerializer as Companion serializer; the
 * seen-mask constructor fails unless bit 0 is set, so seen = 0 never yields an instance.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventHolderI4 {

    public static final EventSerializerE4 Companion = new EventSerializerE4();
    public final EventCount count;

    public EventHolderI4(EventCount count) {
        this.count = count;
    }

    public EventHolderI4(int seen, EventCount count) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, ValidateDeviceMessageRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.count = count;
    }

}
