/*
 * List row holder for a place: keeps the two-text binding and the selection callback, and uses
 * view type 0.
 */
package places

import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoTextBinding

class PlaceViewHolder(val binding: TwoTextBinding, val callback: (PlaceItemSelected) -> Unit) : RecyclerView.ViewHolder(binding.rootLayout) {
    companion object {
        val VIEW_TYPE = 0
    }
}
