/*
 * Computes a zoom factor from the currentSpan and previousSpan fields. A double tap reported by
 * DoubleTapListener sets tapState, which moves scaleFactor from the plain span ratio to
 * quick-scale mode.
 */
package app.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.ViewConfiguration
import app.dispatch.TaskDispatcher
import kotlin.math.abs

class ZoomController(context: Context, val listener: TaskDispatcher) {
    val gestureDetector: GestureDetector
    val quickScaleEnabled: Boolean
    val spanSlopEnabled: Boolean
    val touchSlop: Int

    var currentSpan: Float = 0f
    var previousSpan: Float = 0f
    var inProgress: Boolean = false
    var lastSpanX: Float = 0f
    var tapX: Float = 0f
    var tapY: Float = 0f
    var tapState: Int = 0
    var scalingOut: Boolean = false

    init {
        // Twice the platform touch slop; in quick scale, a previous span at or below this gives a
        // factor of 1.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop * 2
        quickScaleEnabled = true
        spanSlopEnabled = true
        gestureDetector = GestureDetector(context, DoubleTapListener(this))
    }

    val scaleFactor: Float
        get() {
            if (isQuickScaling) {
                // Quick scale: the factor moves away from 1 by half the relative span change,
                // upwards or downwards depending on the drag direction.
                val flag = if (scalingOut) {
                    currentSpan < previousSpan
                } else {
                    currentSpan > previousSpan
                }
                // Example with previousSpan 100, currentSpan 120 and scalingOut false: flag is
                // true, delta is 0.1, so the factor is 1.1.
                val delta = abs(1f - currentSpan / previousSpan) * 0.5f
                if (previousSpan <= touchSlop) return 1f
                return if (flag) 1f + delta else 1f - delta
            } else {
                // Pinch mode: 150 over 100 gives 1.5; a previous span of zero gives 1 instead of
                // dividing by zero.
                return if (previousSpan > 0f) currentSpan / previousSpan else 1f
            }
        }

    val isQuickScaling: Boolean
        get() = tapState != 0
}
