/*
 * Auth event that carries the event state it was constructed with.
 */
package app.events;

public final class CancelEvent implements AuthEvent {
    public final EventState start;

    public CancelEvent(EventState state) {
        this.start = state;
    }
}
