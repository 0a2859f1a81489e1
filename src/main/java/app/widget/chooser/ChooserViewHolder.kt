package app.widget.chooser

import androidx.recyclerview.widget.RecyclerView
import app.binding.ClusterItemBinding

/** One row of the widget chooser: the dalnora's icon and name; a tap goes to [onItemClick]. */
class ChooserViewHolder(
    val binding: ClusterItemBinding,
    val onItemClick: ChooserEventHandler,
) : RecyclerView.ViewHolder(binding.root)
