package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds the views a generated binding needs inside an inflated layout. */
object ViewLookup {
    /** The descendant of [rootView] with [id], or null when the layout has none. */
    @JvmStatic
    fun findChild(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
