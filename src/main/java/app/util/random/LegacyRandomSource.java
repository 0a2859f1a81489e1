package app.util.random;

import java.util.Random;

/**
 * Random source for SDK levels below 34: one {@link Random} per thread, created on first use on
 * that thread, so threads never share or contend for an instance.
 */
public final class LegacyRandomSource extends JavaRandomSource {
    private final ThreadLocal<Random> randoms = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random getRandom() {
        return randoms.get();
    }
}
