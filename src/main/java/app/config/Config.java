/*
 * Immutable pair of flags, exact and approximate, which may not both be true; DEFAULT is a
 * DefaultConfig with both flags false.
 */
package app.config;

public class Config {

    public final boolean exact;
    public final boolean approximate;

    public static final DefaultConfig DEFAULT = new DefaultConfig(-1, false, false);

    static {
        int i = -1;


        new Config(i, true, false);


        new Config(76, false, true);


        new Config(64, false, true);
    }

    public Config(int i, boolean gone, boolean visible) {

        this.exact = gone;
        this.approximate = visible;
        // For example, Config(0, true, true) throws here; the other three flag combinations are
        // accepted.
        if (gone && visible) {
            throw new IllegalArgumentException("Failed requirement.");
        }

    }

}
