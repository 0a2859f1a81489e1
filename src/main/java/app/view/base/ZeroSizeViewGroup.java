/*
 * Base for view groups that take no space and stay out of layout while still letting subclasses
 * draw a child onto a Compose Canvas.
 */
package app.view.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.Canvas;

/**
 * A view group that measures to zero size, reports no children and ignores layout requests.
 */
public abstract class ZeroSizeViewGroup extends ViewGroup {
    public ZeroSizeViewGroup(Context context) {
        super(context);
    }

    /**
     * forceLayout and requestLayout do nothing, so changes inside never request a relayout from
     * ancestors.
     */
    @Override
    public final void forceLayout() {
    }

    @Override
    public final void requestLayout() {
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        //set the dimensions to 0 by default
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Returning null ends the upward invalidation walk here, so ancestors are not invalidated.
     */
    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        return null;
    }

    @Override
    public int getChildCount() {
        return 0;
    }

    /**
     * Unwraps the Compose Canvas to its native Canvas so the protected drawChild can be reached.
     */
    public final void drawChildWith(Canvas canvas, View child, long drawingTime) {
        super.drawChild(AndroidCanvas_androidKt.getNativeCanvas(canvas), child, drawingTime);
    }
}
