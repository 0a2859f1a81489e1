package app.events;

/**
 * Timing of an event: a plain duration, a delay or a timeout.
 */
public interface TimingInfo {
}
