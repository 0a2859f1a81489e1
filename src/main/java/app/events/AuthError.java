package app.events;

/**
 * The pointer started hovering over the element; it stays hovered until an AuthRemoveEvent that
 * carries this event arrives.
 */
public final class AuthError implements AuthEvent {
}
