package appearance2

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.binding.ClusterItemBinding
import app.items.ReceiverDispatcher

class AppearanceThemeViewHolder(val binding: ClusterItemBinding, onSelect: ReceiverDispatcher) :
    RecyclerView.ViewHolder(binding.rootView as LinearLayout) {
    /** The dispatcher, kept as the one-argument function it is. */
    val onSelect: (Any?) -> Any? = onSelect
}
