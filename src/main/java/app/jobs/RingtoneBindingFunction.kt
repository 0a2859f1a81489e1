/*
 * Builds the ringtone list fragment's view binding from its inflated root by looking up each
 * required child by ID in a fixed order: header sub-text, header text, separator, list, toolbar.
 * The first lookup that returns null ends the chain. The ID left in i then names the missing view
 * in the thrown exception. Only the root, list and toolbar are passed to the binding; the other
 * three are checked for presence only.
 */
package app.jobs

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import net.dalnora.app.R
import net.dalnora.app.databinding.FragmentRingtoneListBinding
import net.dalnora.app.ui.common.DalnoraToolbar

/** Lambda used to bind fragment. */
internal object RingtoneBindingFunction : (View) -> FragmentRingtoneListBinding {
    /**
     * The root must be a ConstraintLayout; any other view type makes the cast below fail with a
     * ClassCastException.
     */
    override fun invoke(viewInstance: View): FragmentRingtoneListBinding {
        // i is updated before each lookup, so after a failed branch it holds the ID that was
        // missing. For example, if headerText is absent, i is still R.id.headerText when the
        // exception is built.
        var i = R.id.headerSubText
        val headerSubText = ViewBindings.findChildViewById<TextView>(viewInstance, i)
        if (headerSubText != null) {
            i = R.id.headerText
            val headerText = ViewBindings.findChildViewById<TextView>(viewInstance, i)
            if (headerText != null) {
                i = R.id.horizontalSeparator
                val horizontalSeparator = ViewBindings.findChildViewById<View>(viewInstance, i)
                if (horizontalSeparator != null) {
                    i = R.id.list
                    val list = ViewBindings.findChildViewById<RecyclerView>(viewInstance, i)
                    if (list != null) {
                        i = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<DalnoraToolbar>(viewInstance, i)
                        if (toolbar != null) {
                            return FragmentRingtoneListBinding(
                                viewInstance as ConstraintLayout,
                                list,
                                toolbar,
                            )
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric ID into its full resource name for the message.
        val missingId = viewInstance.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
