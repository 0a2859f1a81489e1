package app.events;

/**
 * An interaction that starts a state (a press) and stays active until a ReleaseEvent or
 * CancelEvent that carries it arrives.
 */
public interface EventState extends AuthEvent {
}
