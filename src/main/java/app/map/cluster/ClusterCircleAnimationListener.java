/*
 * Ends a cluster's hide animation: at the start the center circle stops taking clicks, and at the
 * end the cluster is marked as no longer showing its center, the circle and the whole view are
 * hidden, and onDone is told.
 */
package app.map.cluster;

import android.view.animation.Animation;

import app.callback.HideCallback;

import net.dalnora.app.ui.customviews.CircleView;
import net.dalnora.app.ui.mainscreen.component.map.MapClusterCircleItemsView;

public final class ClusterCircleAnimationListener implements Animation.AnimationListener {
    public final MapClusterCircleItemsView cluster;
    public final HideCallback onDone;

    public ClusterCircleAnimationListener(final MapClusterCircleItemsView cluster, final HideCallback onDone) {
        super();
        this.cluster = cluster;
        this.onDone = onDone;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        final MapClusterCircleItemsView cluster = this.cluster;
        // The flag is cleared and both views are hidden before onHidden runs, so the callback sees
        // the final state.
        cluster.isCenterShown = false;
        ((CircleView) cluster.binding.centerCircle).setVisibility(4);
        // View.GONE (8) takes the whole cluster out of layout, while the circle above only becomes
        // View.INVISIBLE (4).
        this.cluster.setVisibility(8);
        this.onDone.onHidden();
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        ((CircleView) this.cluster.binding.centerCircle).setClickable(false);
    }
}
