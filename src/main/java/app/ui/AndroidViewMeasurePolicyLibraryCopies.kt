// Copies of library internals that no code of the program calls, moved out of AndroidViewMeasurePolicy.kt; left out of the build.
package app.ui

import android.view.View
import layout.IntrinsicsScope
import layout.MeasuredLayout
import layout.MeasuringPolicy
import layout.MeasuringScope
import util.LayoutNode
import unit.SizeConstraints

/**
 * Measures the holder by turning layout constraints into Android measure specs for its view.
 */
class AndroidViewMeasurePolicy(val holder: FactoryViewHolder, val layoutNode: LayoutNode) : MeasuringPolicy {

    override fun measure(scope: MeasuringScope, measurables: List<*>, constraints: SizeConstraints): MeasuredLayout {
        // With no child there is nothing to measure, so the result takes the smallest allowed size
        // and places nothing.
        if (holder.childCount == 0) {
            return scope.layout(constraints.minWidth, constraints.minHeight, emptyMap(), ViewLambdaA.EMPTY_PLACEMENT)
        }

        // Nonzero minimums become the child's minimum size, so a wrap-content view still reaches
        // them. A zero minimum leaves the view's own minimum unchanged.
        if (constraints.minWidth != 0) holder.getChildAt(0).minimumWidth = constraints.minWidth
        if (constraints.minHeight != 0) holder.getChildAt(0).minimumHeight = constraints.minHeight

        // layoutParams must be set before measuring; a null value throws here.
        holder.measure(
            InteropViewHolder.childMeasureSpec(
                holder,
                constraints.minWidth,
                constraints.maxWidth,
                holder.layoutParams!!.width,
            ),
            InteropViewHolder.childMeasureSpec(
                holder,
                constraints.minHeight,
                constraints.maxHeight,
                holder.layoutParams!!.height,
            ),
        )

        return scope.layout(holder.measuredWidth, holder.measuredHeight, emptyMap(), ViewLambdaB(holder, layoutNode, 1))
    }

    override fun minIntrinsicHeight(scope: IntrinsicsScope, measurables: List<*>, width: Int): Int {
        // makeMeasureSpec(0, 0) is size 0 in UNSPECIFIED mode. Height is left unconstrained, so
        // the view reports its natural height for the given width.
        val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
        val spec = InteropViewHolder.childMeasureSpec(holder, 0, width, holder.layoutParams!!.width)
        holder.measure(spec, makeMeasureSpec)
        return holder.measuredHeight
    }

    /**
     * This is measured the same way as the minimum. An Android view reports only one height for a
     * given width.
     */
    override fun maxIntrinsicHeight(scope: IntrinsicsScope, measurables: List<*>, width: Int): Int {
        val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
        val spec = InteropViewHolder.childMeasureSpec(holder, 0, width, holder.layoutParams!!.width)
        holder.measure(spec, makeMeasureSpec)
        return holder.measuredHeight
    }

    override fun minIntrinsicWidth(scope: IntrinsicsScope, measurables: List<*>, height: Int): Int {
        // This mirrors the height case: width is unconstrained and height is limited to the given
        // value.
        val spec = InteropViewHolder.childMeasureSpec(holder, 0, height, holder.layoutParams!!.height)
        val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
        holder.measure(makeMeasureSpec, spec)
        return holder.measuredWidth
    }

    override fun maxIntrinsicWidth(scope: IntrinsicsScope, measurables: List<*>, height: Int): Int {
        val spec = InteropViewHolder.childMeasureSpec(holder, 0, height, holder.layoutParams!!.height)
        val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
        holder.measure(makeMeasureSpec, spec)
        return holder.measuredWidth
    }
}
