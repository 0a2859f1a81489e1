/*
 * Holds an optional Integer code and optional text, either of which may be null; Companion returns
 * NpsScoreRequestSerializer.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventLabel {

    public static final EventSerializerQ Companion = new EventSerializerQ();

    public final Integer code;

    public final String text;

    /**
     * Takes text before code, the reverse of the seen-mask constructor's order.
     */
    public EventLabel(String text, Integer code) {
        this.code = code;
        this.text = text;
    }

    /**
     * Nothing is required; seen = 2 keeps text and leaves code null.
     */
    public EventLabel(int seen, Integer code, String text) {
        if ((seen & 1) == 0) {
            this.code = null;
        } else {
            this.code = code;
        }

        if ((seen & 2) == 0) {
            this.text = null;
        } else {
            this.text = text;
        }
    }

}
