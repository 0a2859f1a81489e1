package app.camera.core;

/**
 * A camera output surface that is provided later and released by its owner: after close() the
 * surface is no longer used for capture.
 */
public interface DeferrableSurface {
    /** Releases the surface; closing it again has no further effect. */
    void close();
}
