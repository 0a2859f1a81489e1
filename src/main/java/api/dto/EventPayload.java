/*
 * Holds an EventStatus header plus optional start and end times, with
 * ShareCodeParametersSerializer as Companion serializer. Both constructors drop the optional times
 * by bit, but with opposite senses: in one a set bit clears the value, in the other a clear bit
 * does.
 */
package api.dto;

import app.guide.actions.LazyInitializer;
import app.net.model.EventStatus;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public final class EventPayload {

    public static final EventSerializerB0 Companion = new EventSerializerB0();

    /**
     * Three slots line up with the three fields; only the header slot holds a Lazy, in PUBLICATION
     * mode, and the others are null.
     */
    public static final Lazy[] childSerializers = {
            androidx.datastore.preferences.protobuf.j1_2.A(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(12)),
            null,
            null
    };

    public final EventStatus header;
    public final Long startTime;

    public final Long endTime;

    // Set bits in mask leave the matching optional field at its default of null.
    public EventPayload(EventStatus header, Long startTime, Long endTime, int mask) {
        // With mask = 6 both times become null whatever was passed; mask = 0 keeps both.
        startTime = (mask & 2) != 0 ? null : startTime;
        endTime = (mask & 4) != 0 ? null : endTime;
        this.header = header;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Bit 0 is required; seen = 3 keeps startTime and leaves endTime null.
     */
    public EventPayload(int seen, EventStatus header, Long startTime, Long endTime) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, ShareCodeParametersSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.header = header;

        if ((seen & 2) == 0) {
            this.startTime = null;
        } else {
            this.startTime = startTime;
        }

        if ((seen & 4) == 0) {
            this.endTime = null;
        } else {
            this.endTime = endTime;
        }
    }

}
