package androidx.recyclerview.widget;

import android.view.View;

/**
 * Edges of a RecyclerView child including the item decorations around it, as
 * RecyclerView.LayoutManager's getDecoratedTop/Bottom/Right give them. The insets live in the
 * child's LayoutParams, which only this package can read.
 */
public final class DecoratedBounds {
    private DecoratedBounds() {
    }

    /** Top edge of the child minus the decoration above it. */
    public static int top(View child) {
        return child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).mDecorInsets.top;
    }

    /** Bottom edge of the child plus the decoration below it. */
    public static int bottom(View child) {
        return child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).mDecorInsets.bottom;
    }

    /** Right edge of the child plus the decoration to its right. */
    public static int right(View child) {
        return child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).mDecorInsets.right;
    }
}
