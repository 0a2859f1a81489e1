package app.domain;

/**
 * State of the server selection: which server is chosen, and whether the choice is open.
 */
public interface EvroTraFinishEvent {
}
