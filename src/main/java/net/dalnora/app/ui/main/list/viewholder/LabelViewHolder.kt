/*
 * Holds a LabelCardView and forwards taps on its container view to an optional listener, as the
 * adapter position.
 */
package net.dalnora.app.ui.main.list.viewholder

import net.dalnora.app.R

import butterknife.OnClick
import net.dalnora.app.ui.main.base.LabelCardView

class LabelViewHolder(
    val card: LabelCardView,
    private val listener: OnItemClickListener?
)
    : GeneralViewHolder(card) {

    interface OnItemClickListener {
        fun onPositionClicked(position: Int)
    }

    @OnClick(R.id.container)
    fun onItemClick() {
        // -1 means there is no adapter position, so the tap is dropped.
        if (getAdapterPosition() == -1) return
        listener?.onPositionClicked(getAdapterPosition())
    }
}
