package s6

import android.view.View

/** An action performed on a view; returns whether it was handled. */
interface l {
    fun e(view: View): Boolean
}
