package app.event;

/**
 * A connection statistics event reported for one tracker config; the connection event handler maps
 * each kind to the event its listener receives.
 */
public interface EventBase {
}
