/*
 * Timing info that wraps one duration value as its timeout delay.
 */
package app.events;

public final class TimeoutState implements TimingInfo {
    public final DurationValue delay;

    public TimeoutState(DurationValue durationValue) {
        this.delay = durationValue;
    }
}
