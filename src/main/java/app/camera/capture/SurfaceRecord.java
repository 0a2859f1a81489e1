package app.camera.capture;

import auth.AuthError;

/**
 * Fields are final, but the referenced closer keeps public, mutable flags.
 */
public final class SurfaceRecord {

    public final long timestamp;

    public final AuthError surface;

    public final SurfaceCloser closer;

    /**
     * Creates a record from its parts.
     *
     * @param timestamp the timestamp
     * @param surface the surface
     * @param closer the closer
     * @param lowerBound the lower bound
     * @param upperBound the upper bound
     * @param priority the priority
     */
    public SurfaceRecord(long timestamp, AuthError surface, SurfaceCloser closer, double lowerBound, double upperBound, int priority) {
        // Stores every argument as given. Nothing ties lowerBound to upperBound, and a null
        // surface or closer is accepted.
        this.timestamp = timestamp;
        this.surface = surface;
        this.closer = closer;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.priority = priority;
    }

    public final double lowerBound;
    public final double upperBound;
    public final int priority;
}
