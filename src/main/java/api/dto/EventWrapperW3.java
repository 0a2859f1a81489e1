/*
 * Wraps an EventPosition, implements EventMarker, and returns
 * UpdatePrivacySettingsRequestSerializer through Companion; bit 0 of seen is required or the mask
 * constructor throws.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventWrapperW3 implements EventMarker {
    public static final EventSerializerS3 Companion = new EventSerializerS3();

    public final EventPosition position;

    public EventWrapperW3(EventPosition position) {
        this.position = position;
    }



    public EventWrapperW3(int seen, EventPosition position) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, UpdatePrivacySettingsRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.position = position;
    }
}
