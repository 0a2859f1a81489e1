package app.graphics;

/**
 * Per-thread scratch space of the color conversions (three components of an intermediate color
 * space), so that blending colors allocates no array per call.
 */
public final class ColorCache {
    public static final ThreadLocal<double[]> buffer = new ThreadLocal<>();

    private ColorCache() {
    }

}
