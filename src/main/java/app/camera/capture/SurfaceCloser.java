package app.camera.capture;

import app.camera.core.DeferrableSurface;

import com.google.android.gms.internal.measurement.g4_2;

import java.util.ArrayList;

/**
 * Holds the flags that decide whether deferrable surfaces get force-closed.
 */
public final class SurfaceCloser {

    /** One of the two conditions checked by {@link #shouldClose()}. */
    public boolean closing;

    /** One of the two conditions checked by {@link #shouldClose()}. */
    public boolean aborted;

    /** Must be set for {@link #shouldClose()} to return true. */
    public boolean enabled;

    /**
     * Stores the flags as given; any combination is accepted and the flags stay public and mutable
     * afterwards.
     */
    public SurfaceCloser(boolean enabled, boolean closing, boolean aborted) {
        this.enabled = enabled;
        this.closing = closing;
        this.aborted = aborted;
    }

    /**
     * Returns true when enabled and either closing or aborted is set.
     *
     * @return boolean
     */
    public boolean shouldClose() {
        return (aborted || closing) && enabled;
    }

    /**
     * Closes every surface in the list when any flag is set. A null list is ignored.
     *
     * @param surfaces the surfaces to close
     */
    public void closeAll(ArrayList surfaces) {
        // Unlike shouldClose, any single flag is enough here, enabled included. A null list also
        // skips the log call.
        if ((!(enabled || closing || aborted)) || (surfaces == null)) {
            return;
        }

        // The list is raw: an element that is not a DeferrableSurface throws ClassCastException,
        // and later surfaces stay open.
        for (Object surface : surfaces) {
            ((DeferrableSurface) surface).close();
        }

        g4_2.x("ForceCloseDeferrableSurface", "deferrableSurface closed");
    }

    /**
     * Leaves every flag false, so shouldClose and closeAll do nothing until a flag is set.
     */
    public SurfaceCloser() {}
}
