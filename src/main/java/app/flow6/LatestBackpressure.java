/*
 * A stateless marker for the latest-value backpressure strategy; all instances compare equal and
 * share one hash code.
 */
package app.flow6;

import io.reactivex.BackpressureStrategy;

public final class LatestBackpressure implements Backpressure {

    static {
        BackpressureStrategy strategy = BackpressureStrategy.LATEST;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LatestBackpressure;
    }

    @Override
    public int hashCode() {
        return 37;
    }
}
