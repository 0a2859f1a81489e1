/*
 * Holds an optional NetDeviceData criteria, implements EventKind, and returns
 * DataOnlyDeviceParametersSerializer through Companion.
 */
package api.dto;

import app.net.model.NetDeviceData;
import kotlinx.serialization.Serializable;

@Serializable
public final class EventFilter implements EventKind {

    public static final EventSerializerD3 Companion = new EventSerializerD3();
    public final NetDeviceData criteria;

    public EventFilter(NetDeviceData criteria) {
        this.criteria = criteria;
    }

    /**
     * No bit is required here: seen = 0 builds a filter with null criteria rather than failing.
     */
    public EventFilter(int seen, NetDeviceData criteria) {
        if ((seen & 1) == 0) {
            this.criteria = null;
        } else {
            this.criteria = criteria;
        }
    }

}
