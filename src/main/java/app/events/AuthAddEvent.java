package app.events;

/**
 * The element gained focus; it stays focused until an AuthCallback that carries this event
 * arrives.
 */
public final class AuthAddEvent implements AuthEvent {
}
