/*
 * Auth event that carries the event state it was constructed with.
 */
package app.events;

public final class ReleaseEvent implements AuthEvent {
    public final EventState start;

    public ReleaseEvent(EventState state) {
        this.start = state;
    }
}
