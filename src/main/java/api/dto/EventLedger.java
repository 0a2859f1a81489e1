/*
 * Holds a DeviceUpdateRequest head and a low and high pair of longs; Companion returns
 * UpdateDalnoraRequestSerializer.
 */
package api.dto;

import kotlinx.serialization.Serializable;

@Serializable
public final class EventLedger implements EventMarker {

    public static final EventSerializerY2 Companion = new EventSerializerY2();

    public final DeviceUpdateRequest head;
    public final long low;

    public final long high;

    public EventLedger(DeviceUpdateRequest head, long low, long high) {
        this.head = head;
        this.low = low;
        this.high = high;
    }

    /**
     * Only head comes through this path: bit 0 must be set, and low and high are both fixed at 0.
     */
    public EventLedger(int seen, DeviceUpdateRequest head) {
        if ((seen & 1) != 1) {
            jo.c1_2.l(seen, 1, UpdateDalnoraRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.head = head;
        this.low = 0L;
        this.high = 0L;
    }

}
