/*
 * Holds the binding and callback of one saved location row. The adapter creates it for type 0 and
 * reads its binding to fill the row's text and click listener.
 */
package app.savedlocations.list

import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoTextBinding
import app.ui.func.UnaryFunction

class SavedLocationViewHolder(binding: TwoTextBinding, callback : UnaryFunction<*, *>) : RecyclerView.ViewHolder(binding.rootLayout) {

    val binding : TwoTextBinding
    val callback : UnaryFunction<*, *>

    init {
        this.binding = binding
        this.callback = callback
    }

    companion object {
        @JvmField
        val TYPE = 0
    }

}
