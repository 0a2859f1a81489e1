/*
 * Pairs an EventSchedule with a long sequence; Companion returns
 * LegacyUpdateShareRequestSerializer.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
@om.c_2
public final class EventEnvelope implements EventMarker {

    public static final EventSerializerA1 Companion = new EventSerializerA1();

    public final EventSchedule schedule;

    public final long sequence;

    public EventEnvelope(EventSchedule schedule, long it) {
        this.schedule = schedule;
        this.sequence = it;
    }



    /**
     * stageOrEnumCore acts as the seen mask: bit 0 must be set for schedule, and sequence is never
     * read from the input but fixed at 0.
     */
    public EventEnvelope(int stageOrEnumCore, EventSchedule schedule) {
        if ((stageOrEnumCore & 1) != 1) {
            jo.c1_2.l(stageOrEnumCore, 1, LegacyUpdateShareRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.schedule = schedule;
        this.sequence = 0L;
    }
}
