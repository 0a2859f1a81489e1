/*
 * Wraps ChangePasswordParameters with ChangePasswordRequestSerializer as Companion serializer; the
 * mask constructor only finishes when bit 0 of seen is set, so seen = 0 throws.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventWrapperO0 {

    public static final EventSerializerN0 Companion = new EventSerializerN0();

    public final ChangePasswordParameters inner;

    public EventWrapperO0(ChangePasswordParameters inner) {
        this.inner = inner;
    }

    public EventWrapperO0(int seen, ChangePasswordParameters inner) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, ChangePasswordRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.inner = inner;
    }

}
