package app.events;

/**
 * A user interaction with an element (press, release, cancel, hold, ...), emitted to the
 * interaction flow that collectors track.
 */
public interface AuthEvent {
}
