/*
 * Binds the fragment's root view to FragmentChooseTagBinding and is passed to bindViewBinding by
 * ChooseTagFragment. It looks up the list first and then the title, and throws
 * NullPointerException naming the first id not found. The title must exist even though the binding
 * keeps only the root and the list.
 */
package app.viewmodel.dalnora

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.dalnora.app.R
import databinding.FragmentChooseTagBinding
import app.ui.func.UnaryFunction
import app.views.ViewLookup

internal object ChooseTagBinder : UnaryFunction<View, FragmentChooseTagBinding> {
    override fun invoke(viewParam: View): FragmentChooseTagBinding {
        return bind(viewParam)
    }

    fun bind(view: View): FragmentChooseTagBinding {
        val numRecyclerView: Int = R.id.tagListRecycleView
        val recyclerView = ViewLookup.findChild(view, numRecyclerView) as RecyclerView?
        if (recyclerView == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(numRecyclerView)}")
        } else {
            val numTitle: Int = R.id.title
            val textView = ViewLookup.findChild(view, numTitle) as TextView?
            if (textView == null) {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(numTitle)}")
            } else {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return FragmentChooseTagBinding(view as ConstraintLayout, recyclerView)
            }
        }
    }
}
