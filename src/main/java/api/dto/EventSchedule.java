/*
 * Holds an EventWindow, an EventState and optional start and end Longs; Companion returns
 * LegacyUpdateShareParametersSerializer.
 */
package api.dto;

import app.guide.actions.LazyInitializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public final class EventSchedule {

    public static final EventSerializerC1 Companion = new EventSerializerC1();

    /**
     * Four slots match the four fields; window and state get PUBLICATION-mode Lazy entries, while
     * start and end have none.
     */
    public static final Lazy[] childSerializers = {
            androidx.datastore.preferences.protobuf.j1_2.A(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(13)),
            androidx.datastore.preferences.protobuf.j1_2.A(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer(14)),
            null,
            null
    };

    public final EventWindow window;
    public final EventState state;

    public final Long start;

    public final Long end;

    /**
     * State is not a parameter here: this constructor always sets EventState.ACCEPTED.
     */
    public EventSchedule(EventWindow window, Long start, Long end) {
        this.window = window;
        this.state = EventState.ACCEPTED;
        this.start = start;
        this.end = end;
    }

    /**
     * Window and state are required by mask 3, and state comes from the input rather than
     * defaulting; bits worth 4 and 8 keep start and end, so seen = 7 leaves end null.
     */
    public EventSchedule(int seen, EventWindow window, EventState state, Long start, Long end) {
        if ((seen & 3) != 3) {
            jo.c1_2.l(seen, 3, LegacyUpdateShareParametersSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.window = window;
        this.state = state;

        if ((seen & 4) == 0) {
            this.start = null;
        } else {
            this.start = start;
        }

        if ((seen & 8) == 0) {
            this.end = null;
        } else {
            this.end = end;
        }
    }


}
