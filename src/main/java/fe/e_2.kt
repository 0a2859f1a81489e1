package fe

import android.view.View
import androidx.viewbinding.ViewBindings

/** Shared helpers: child-view lookup for view bindings and suppressed close failures. */
object e_2 {
    /** The descendant of view with the given id, or null when there is none. */
    @JvmStatic
    fun t(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

    /**
     * Records exception as suppressed by cause, the failure that is already being thrown, so the
     * later failure is kept without replacing the first.
     */
    @JvmStatic
    fun h(cause: Throwable, exception: Throwable) {
        if (cause !== exception) {
            cause.addSuppressed(exception)
        }
    }
}
