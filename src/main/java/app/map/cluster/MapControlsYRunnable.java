/*
 * Runnable that moves the owner's delegate to the vertical position targetY, fixed at
 * construction; the delegate must be a MapControlsView, or the cast throws ClassCastException.
 */
package app.map.cluster;

import net.dalnora.app.ui.mainscreen.component.map.MapControlsView;

public final class MapControlsYRunnable implements Runnable {
    public final ClientCallbacks owner;
    public final float targetY;

    public MapControlsYRunnable(final ClientCallbacks client, final float targetY) {
        super();
        this.owner = client;
        this.targetY = targetY;
    }

    @Override
    public final void run() {
        ((MapControlsView) this.owner.getDelegate()).setY(this.targetY);
    }
}
