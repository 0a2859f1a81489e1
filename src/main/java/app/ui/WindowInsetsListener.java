/*
 * Adjusts window insets and inset-animation bounds for a view by how far its content sits inside
 * the window. With kind 0 the view is a FoundEvent: f hands insets to its applyInsets, and g
 * measures the distance of the host node's coordinator from each root edge and shrinks both
 * animation bounds by it. With any other kind the view is an InsetsAwareLayout: unless it handles
 * insets itself, both methods measure the gap between its first child and each of its edges and
 * reduce insets or bounds by that gap.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.datastore.preferences.protobuf.j_2;

import com.google.android.gms.internal.measurement.g4_2;

import java.util.List;

import app.dalnora.core.ClipHelpers;
import app.dalnora.core.DispatchHolder;
import ui.window.InsetsAwareLayout;

import geometry.Edges;

import insets.InsetsAnimation;
import insets.ScrollCallback;

import layout.NodeCoordinator;

public final class WindowInsetsListener extends j_2 {
    /**
     * Chooses the branch in both methods; 0 requires the view to be a FoundEvent and any other
     * value an InsetsAwareLayout, otherwise the casts throw.
     */
    public final int kind;
    public final ViewGroup view;

    public WindowInsetsListener(ViewGroup viewGroup, int i) {
        super(1);
        this.kind = i;
        this.view = viewGroup;
    }

    @Override
    public final ScrollCallback f(ScrollCallback scrollCallback, List list) {
        switch (this.kind) {
            case 0:
                return ((FoundEvent) this.view).applyInsets(scrollCallback);
            default:
                InsetsAwareLayout insetsAwareLayout = (InsetsAwareLayout) this.view;
                // A layout that handles insets itself gets them unchanged.
                if (insetsAwareLayout.handlesInsets) {
                    return scrollCallback;
                }
                // Offset of the child from each edge of this layout.
                View childAt = insetsAwareLayout.getChildAt(0);
                // Each gap is clamped at 0, so a child overhanging an edge adds nothing; e.g. a
                // child from left 10 to right 90 in a 100-wide layout gives 10 on both sides.
                int max = Math.max(0, childAt.getLeft());
                int max2 = Math.max(0, childAt.getTop());
                int max3 = Math.max(0, insetsAwareLayout.getWidth() - childAt.getRight());
                int max4 = Math.max(0, insetsAwareLayout.getHeight() - childAt.getBottom());
                // With no gap the same callback object is returned, so no new delegate is built.
                return (max == 0 && max2 == 0 && max3 == 0 && max4 == 0) ? scrollCallback : scrollCallback.delegate.inset(max, max2, max3, max4);
        }
    }

    @Override
    public final DispatchHolder g(InsetsAnimation animation, DispatchHolder dispatchHolder) {
        int i;
        switch (this.kind) {
            case 0:
                NodeCoordinator coordinator = (NodeCoordinator) ((FoundEvent) this.view).host.nodeChain.coordinator;
                // A detached tail node has no valid position, so the holder is returned unchanged.
                if (coordinator.tailNode.isAttached) {
                    long j;
                    // Distance of the node from each edge of the root.
                    long f0 = g4_2.f0(coordinator.localToRoot(0L));
                    // The packed result holds x in the upper 32 bits and y in the lower 32;
                    // negative values clamp to 0.
                    int i2 = (int) (f0 >> 32);
                    if (i2 < 0) {
                        i2 = 0;
                    }
                    int i3 = (int) (f0 & 4294967295L);
                    if (i3 < 0) {
                        i3 = 0;
                    }
                    // The root's packed size, width high and height low.
                    f0 = ClipHelpers.rootOf(coordinator).packedSize();
                    int i4 = (int) (f0 & 4294967295L);
                    j = coordinator.measuredSize;
                    // The measured width and height are turned into a float offset of the node's
                    // bottom-right corner and mapped to root space; e.g. root 1080x1920 and node
                    // spanning (0,100) to (1080,1800) give 0, 100, 0 and 120.
                    long f02 = g4_2.f0(coordinator.localToRoot(((long) Float.floatToRawIntBits((int) (j >> 32))) << 32 | (Float.floatToRawIntBits((int) (j & 4294967295L)) & 4294967295L)));
                    int i5 = (int) (f0 >> 32) - (int) (f02 >> 32);
                    if (i5 < 0) {
                        i5 = 0;
                    }
                    i4 -= (int) (f02 & 4294967295L);
                    i = i4 >= 0 ? i4 : 0;
                    // A new holder is only allocated when some edge is nonzero; primary and
                    // secondary bounds shrink by the same four amounts.
                    if (!(i2 == 0 && i3 == 0 && i5 == 0 && i == 0)) {
                        Edges lower = (Edges) dispatchHolder.primary;
                        Edges upper = (Edges) dispatchHolder.secondary;
                        dispatchHolder = new DispatchHolder(1, AuthCallback.insetEdges(lower, i2, i3, i5, i), AuthCallback.insetEdges(upper, i2, i3, i5, i));
                    }
                }
                return dispatchHolder;
            default:
                InsetsAwareLayout insetsAwareLayout = (InsetsAwareLayout) this.view;
                if (insetsAwareLayout.handlesInsets) {
                    return dispatchHolder;
                }
                View childAt = insetsAwareLayout.getChildAt(0);
                int max = Math.max(0, childAt.getLeft());
                int max2 = Math.max(0, childAt.getTop());
                int max3 = Math.max(0, insetsAwareLayout.getWidth() - childAt.getRight());
                i = Math.max(0, insetsAwareLayout.getHeight() - childAt.getBottom());
                if (max == 0 && max2 == 0 && max3 == 0 && i == 0) {
                    return dispatchHolder;
                }
                Edges edges = Edges.of(max, max2, max3, i);
                int left = edges.left;
                int top = edges.top;
                int right = edges.right;
                int bottom = edges.bottom;
                // Both animation bounds shrink by the child's four gaps, as in the kind-0 branch.
                return new DispatchHolder(1, ScrollCallback.shrinkInsets((Edges) dispatchHolder.primary, left, top, right, bottom), ScrollCallback.shrinkInsets((Edges) dispatchHolder.secondary, left, top, right, bottom));
        }
    }
}
