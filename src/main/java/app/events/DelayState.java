/*
 * Timing info that wraps one duration value as its delay.
 */
package app.events;

public final class DelayState implements TimingInfo {
    public final DurationValue delay;

    public DelayState(DurationValue durationValue) {
        this.delay = durationValue;
    }
}
