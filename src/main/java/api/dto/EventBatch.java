/*
 * Holds a PersonName plus a long offset and exposes UpdateUserRequestSerializer through Companion.
 * The seen-mask constructor demands bit 0 and fixes offset at 0, so a batch built that way always
 * has offset 0.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventBatch implements EventMarker {

    public static final EventSerializerY3 Companion = new EventSerializerY3();
    public final PersonName items;
    public final long offset;

    public EventBatch(PersonName items, long offset) {
        this.items = items;
        this.offset = offset;
    }

    public EventBatch(int seen, PersonName items) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, UpdateUserRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.items = items;
        this.offset = 0L;
    }

}
