/*
 * Wraps ResetPasswordParameters and returns ResetPasswordRequestSerializer through Companion; the
 * seen-mask constructor requires bit 0, so seen = 6 fails because 6 & 1 is 0.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventWrapperD2 {

    public static final EventSerializerZ1 Companion = new EventSerializerZ1();

    public final ResetPasswordParameters body;

    public EventWrapperD2(ResetPasswordParameters body) {
        this.body = body;
    }



    public EventWrapperD2(int seen, ResetPasswordParameters body) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, ResetPasswordRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.body = body;
    }
}
