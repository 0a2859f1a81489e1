/*
 * Batch of app events for sending. addEvent appends one AppEvent per call to a list that starts
 * empty, so the events keep call order. Each event serializes as dalnora_id, event_id and
 * timestamp.
 */
package net.dalnora.model.net.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppEventsRequest extends BaseRequest {
    @Expose
    private List<AppEvent> events = new ArrayList<AppEvent>();

    public List<AppEvent> getEvents() {
        return events;
    }

    /**
     * The long arguments are autoboxed into the event's Long fields.
     */
    public void addEvent(long dalnoraId, int eventId, long timeStamp) {
        events.add(new AppEvent(dalnoraId, eventId, timeStamp));
    }

    /**
     * Static nested class, so events can be built without an enclosing request.
     */
    public static class AppEvent {
        @Expose
        @SerializedName("dalnora_id")
        private Long dalnoraId;
        @Expose
        @SerializedName("event_id")
        private int eventId;
        @Expose
        private Long timestamp;

        public Long getDalnoraId() {
            return dalnoraId;
        }

        public int getEventId() {
            return eventId;
        }

        public Long getTimestamp() {
            return timestamp;
        }

        public AppEvent(Long dalnoraId, int eventId, Long timestamp) {
            this.dalnoraId = dalnoraId;
            this.eventId = eventId;
            this.timestamp = timestamp;
        }
    }
}
