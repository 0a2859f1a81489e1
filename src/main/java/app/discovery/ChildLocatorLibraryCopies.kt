// Copies of library internals that no code of the program calls, moved out of ChildLocator; left out of the build.
package app.discovery

import androidx.recyclerview.widget.a0_2
import app.mapping.SelectionInfo as RequestPriorityContinuation
import app.permission3.TextSelectionUtils
import text.classification.CrossStatus as ExpansionState
import text.classification.Selection as Offset
import text.classification.OffsetMapper as RingDeviceNotificationPresenter
import text.classification.SelectionHandles as Selection

// ---- class ChildLocator: member locate (kinds 4-7 and else: a copy of Compose text SelectionAdjustment; nothing calls locate)
    fun locate(request: RequestPriorityContinuation): Selection {
        var delta: Selection
        when (this.kind) {
            4 -> {
                val holder = request.layoutState as a0_2
                val start = holder.b(holder.b)
                val end = holder.b(holder.c)
                // The crossed flag is true only when the state is exactly CROSSED; no positions
                // are compared here.
                delta = Selection(start, end, request.crossStatus == ExpansionState.CROSSED)
            }
            5 -> {
                val holder = request.layoutState as a0_2
                val start = holder.b(holder.b)
                val end = holder.b(holder.c)
                val base = Selection(start, end, request.crossStatus == ExpansionState.CROSSED)
                // Same selection as kind 4, then passed through adjustSelection before it is
                // returned.
                delta = TextSelectionUtils.adjustSelection(base, request)
            }
            6 -> delta = TextSelectionUtils.createSelection(request, RingDeviceNotificationPresenter.START)
            7 -> delta = TextSelectionUtils.createSelection(request, RingDeviceNotificationPresenter.END)
            else -> {
                // If nothing is cached yet, the result is built from the START side, the same as
                // kind 6.
                val cached = request.adjustmentSelection as Selection?
                if (cached == null) {
                    delta = TextSelectionUtils.createSelection(request, RingDeviceNotificationPresenter.START)
                } else {
                    delta = cached
                    var first = cached.start
                    var last = cached.end
                    val holder = request.layoutState as a0_2
                    val adjustedFirst: Offset
                    val adjustedLast: Offset
                    val moved: Boolean
                    // Only the end being dragged is adjusted; the other one is kept as it was
                    if (request.isStart) {
                        adjustedFirst = TextSelectionUtils.adjustOffset(request, holder, first)
                        adjustedLast = last
                        // This compares Offset values with equals, so an equal but separate offset
                        // counts as not moved.
                        moved = adjustedFirst != first
                    } else {
                        adjustedLast = TextSelectionUtils.adjustOffset(request, holder, last)
                        adjustedFirst = first
                        moved = adjustedLast != last
                    }
                    if (moved) {
                        val expansionState = request.crossStatus
                        // A COLLAPSED selection counts as crossed when its ends are out of order.
                        // For example, first at 8 and last at 3 gives true.
                        delta = Selection(adjustedFirst, adjustedLast, (expansionState == ExpansionState.CROSSED)
                            || (expansionState == ExpansionState.COLLAPSED && adjustedFirst.offset > adjustedLast.offset))
                        delta = TextSelectionUtils.adjustSelection(delta, request)
                    }
                }
            }
        }
        return delta
    }
