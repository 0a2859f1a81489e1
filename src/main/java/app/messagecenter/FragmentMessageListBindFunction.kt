/*
 * Binds an already inflated message-list layout by looking up its three required children by ID,
 * in a fixed order: the empty-state image, the full-screen loader, then the message list. The
 * search stops at the first child that is missing and ends in a NullPointerException naming that
 * ID. When all three are found, they form the binding together with the root.
 */
package app.messagecenter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import net.dalnora.app.databinding.FragmentMessageListBinding
import net.dalnora.app.R
import net.dalnora.app.ui.customviews.FullScreenLoaderView

/**
 * The bind function of FragmentMessageListBinding as a function value. X is a shared single
 * instance.
 */
class FragmentMessageListBindFunction : (View) -> FragmentMessageListBinding {

    companion object {
        val X = FragmentMessageListBindFunction()
    }

    override fun invoke(p0: View): FragmentMessageListBinding {
        var id = R.id.emptyMessage
        val emptyMessage = ViewBindings.findChildViewById<ImageView>(p0, id)
        if (emptyMessage != null) {
            // Example: if the image is found but the loader is not, id stays R.id.fullScreenLoader
            // and the message list is never searched.
            id = R.id.fullScreenLoader
            val fullScreenLoader = ViewBindings.findChildViewById<FullScreenLoaderView>(p0, id)
            if (fullScreenLoader != null) {
                id = R.id.messages
                val messages = ViewBindings.findChildViewById<RecyclerView>(p0, id)
                if (messages != null) {
                    // The root must be a ConstraintLayout; any other view type makes this cast
                    // throw, even when all three children exist.
                    return FragmentMessageListBinding(
                        p0 as ConstraintLayout,
                        emptyMessage,
                        fullScreenLoader,
                        messages
                    )
                }
            }
        }
        // id is the first view that could not be found.
        val resourceName = p0.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
