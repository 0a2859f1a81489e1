/*
 * Random source that forwards raw and bounded draws to the shared BaseRandomSource.DEFAULT, so all
 * instances draw from that one source.
 */
package app.util.random;

import java.io.Serializable;

/** Implementation that delegates to the shared default source. */
public final class DelegatingRandomSource extends BaseRandomSource implements Serializable {
    @Override
    public final long nextRawLong() {
        return BaseRandomSource.DEFAULT.nextRawLong();
    }

    @Override
    public final long nextLongBounded() {
        // Forwards directly instead of running the inherited rejection loop, so DEFAULT's own
        // nextLongBounded decides the result.
        return BaseRandomSource.DEFAULT.nextLongBounded();
    }

    @Override
    public final long nextLongSafe() {
        throw null;
    }
}
