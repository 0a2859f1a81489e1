/*
 * Carries a version and timestamp that are always set, plus expiry, code and label that may be
 * null; Companion returns AppEventParametersSerializer.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventHeader {

    public static final EventSerializerC Companion = new EventSerializerC();

    public final int version;
    public final long timestamp;

    public final Long expiry;

    public final Integer code;

    public final String label;

    /**
     * Parameters map by position, not name: value fills version, start fills expiry and name fills
     * label.
     */
    public EventHeader(int value, long timestamp, Long start, Integer code, String name) {

        this.version = value;
        this.timestamp = timestamp;
        this.expiry = start;
        this.code = code;
        this.label = name;
    }

    /**
     * Mask 3 makes bits 0 and 1 required; bits worth 4, 8 and 16 gate expiry, code and label. Seen
     * = 11 sets version, timestamp and code, leaving expiry and label null.
     */
    public EventHeader(int seen, int version, long timestamp, Long expiry, Integer code, String label) {
        if ((seen & 3) != 3) {
            jo.c1_2.l(seen, 3, AppEventParametersSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.version = version;
        this.timestamp = timestamp;

        if ((seen & 4) == 0) {
            this.expiry = null;
        } else {
            this.expiry = expiry;
        }

        if ((seen & 8) == 0) {
            this.code = null;
        } else {
            this.code = code;
        }

        if ((seen & 16) == 0) {
            this.label = null;
        } else {
            this.label = label;
        }
    }


}
