/*
 * Records where a double tap happened on the owning ZoomController and sets tapState, which
 * switches it into quick-scale mode.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent

class DoubleTapListener(val owner: ZoomController) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        owner.tapX = e.x
        owner.tapY = e.y
        owner.tapState = 1
        return true
    }
}
