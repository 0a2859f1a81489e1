package appearance2

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.binding.ClusterItemBinding
import app.device3.UiTheme

class AppearanceThemeViewHolder(val binding: ClusterItemBinding, onSelect: (UiTheme) -> Unit) :
    RecyclerView.ViewHolder(binding.rootView as LinearLayout) {
    /** The adapter's selection callback, called by ClickActionListener with the tapped theme. */
    val onItemClick: (UiTheme) -> Unit = onSelect
}
