package appearance2

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.binding.ClusterItemBinding
import app.ui.func.UnaryFunction
import app.items.ReceiverDispatcher

class AppearanceThemeViewHolder(val binding: ClusterItemBinding, onSelect: ReceiverDispatcher) :
    RecyclerView.ViewHolder(binding.rootView as LinearLayout) {
    /**
     * Stores the dispatcher typed as UnaryFunction, so ReceiverDispatcher must implement it.
     */
    val onSelect: UnaryFunction = onSelect
}
