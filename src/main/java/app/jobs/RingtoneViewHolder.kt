/*
 * Keeps the inflated row binding together with the action callback, so bind code can wire click
 * listeners straight to the holder.
 */
package app.jobs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dalnora.app.databinding.ItemRingtoneBinding

class RingtoneViewHolder(
    val binding: ItemRingtoneBinding,
    val onRingtoneAction: (RingtoneAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates against the parent with attachToRoot false because RecyclerView attaches item
         * views itself. The parent is still used for the layout params.
         */
        fun create(parent: ViewGroup, onRingtoneAction: (RingtoneAction) -> Unit): RingtoneViewHolder =
            RingtoneViewHolder(
                ItemRingtoneBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onRingtoneAction
            )
    }
}
