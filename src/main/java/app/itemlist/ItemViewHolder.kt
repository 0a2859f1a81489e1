/*
 * Holds a row's TwoButtonBinding, rooted at its rootLayout, plus the callback that receives the
 * row's ItemAction events.
 */
package app.itemlist

import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoButtonBinding

internal class ItemViewHolder(
    val binding: TwoButtonBinding,
    val callback: (ItemAction) -> Unit
) : RecyclerView.ViewHolder(binding.rootLayout) {
    companion object {
        const val DEFAULT_TYPE = 0
        const val VIEW_TYPE = 1
    }
}
