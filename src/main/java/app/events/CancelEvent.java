package app.events;

/**
 * Auth event that carries only the affected event state.
 */
public final class CancelEvent implements AuthEvent {
    public final EventState state;

    public CancelEvent(EventState state) {
        this.state = state;
    }
}
