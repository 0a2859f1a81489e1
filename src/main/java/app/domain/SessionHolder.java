package app.domain;

/**
 * Subclasses decide which MessageEvent getSession returns; nothing else is added here.
 */
public abstract class SessionHolder implements EvroTraFinishEvent {
    public abstract MessageEvent getSession();
}
