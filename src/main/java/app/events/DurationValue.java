/*
 * Immutable timing info holding a single long value in millis.
 */
package app.events;

public final class DurationValue implements TimingInfo {
    public final long millis;

    public DurationValue(long j) {
        this.millis = j;
    }
}
