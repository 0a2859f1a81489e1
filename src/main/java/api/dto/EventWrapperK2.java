/*
 * Wraps one EventGroup, exposing SendDeviceMessageRequestSerializer through Companion; bit 0 of
 * seen must be set or the mask constructor throws.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventWrapperK2 {

    public static final EventSerializerF2 Companion = new EventSerializerF2();


    public final EventGroup group;

    public EventWrapperK2(EventGroup group) {
        this.group = group;
    }



    public EventWrapperK2(int seen, EventGroup group) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, SendDeviceMessageRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.group = group;
    }
}
