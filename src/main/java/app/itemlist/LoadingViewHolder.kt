/*
 * Binds one Dalnora item row and animates its connection indicator. showLoading shows the
 * indicator and starts a repeating fade only when the item is connecting or marked as lost; in any
 * other state it leaves the indicator as it already is.
 */
package app.itemlist

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import app.binding.DalnoraItemBinding
import app.dalnora.info.DalnoraInfo
import app.dalnora.info.ConnectionState

class LoadingViewHolder(val binding: DalnoraItemBinding, val onItemClick: (ItemAction) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    fun showLoading(info: DalnoraInfo) {
        if (info.connectionState == ConnectionState.CONNECTING || info.isMarkedAsLost) {
            binding.indicatorContainer.visibility = View.VISIBLE

            // Clearing first restarts the pulse from full opacity when the same row is bound
            // again.
            binding.connectionStateIndicator.clearAnimation()
            binding.connectionStateIndicator.startAnimation(AlphaAnimation(1f, 0f).apply {
                duration = 950
                interpolator = AccelerateDecelerateInterpolator()
                // Reverse mode with infinite repeats fades out over 950 ms and back over 950 ms,
                // one pulse every 1900 ms.
                repeatCount = Animation.INFINITE
                repeatMode = Animation.REVERSE
            })
        }
    }
    companion object {
        const val VIEW_TYPE = 0
    }
}
