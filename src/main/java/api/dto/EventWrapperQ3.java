/*
 * Wraps TraitsParameters and returns UpdateGarleMexRequestSerializer through Companion; the mask
 * constructor requires bit 0, so seen = 2 throws rather than building one.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventWrapperQ3 {

    public static final EventSerializerM3 Companion = new EventSerializerM3();
    public final TraitsParameters detail;

    public EventWrapperQ3(TraitsParameters detail) {
        this.detail = detail;
    }

    public EventWrapperQ3(int seen, TraitsParameters detail) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, UpdateGarleMexRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.detail = detail;
    }

}
