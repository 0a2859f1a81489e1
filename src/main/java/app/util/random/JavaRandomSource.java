package app.util.random;

import java.util.Random;

/** A [BaseRandomSource] that is implemented by a [java.util.Random] instance. */
public abstract class JavaRandomSource extends BaseRandomSource {
    @Override
    public final long nextRawLong() {
        // getRandom is called on every draw, not cached here.
        return this.getRandom().nextLong();
    }

    public abstract Random getRandom();

    public JavaRandomSource() {
        super(0);
    }
}
