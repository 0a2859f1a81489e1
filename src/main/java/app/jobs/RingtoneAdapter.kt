/*
 * Binds a list of ByteItem ringtones into rows. The row whose id matches selectedRingtone shows a
 * check view, and the row matching previewedRingtone shows a detail area and a tinted Lottie
 * preview animation. Taps on the row and on the set button send RingtoneFocused or
 * RingtoneSelected actions through the listener given at construction, which each view holder
 * keeps. The three mutable state fields are read only while binding, so rows must be rebound after
 * they change before the rows show it.
 */
package app.jobs

import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseListAdapter
import net.dalnora.app.R
import com.airbnb.lottie.model.KeyPath
import app.lottie.setLottieColorFilter
import app.sound.ByteItem

class RingtoneAdapter constructor(
    private val actionListener: (RingtoneAction) -> Unit
) : BaseListAdapter<ByteItem>(RingtoneDiffCallback) {

    /**
     * Compared by id rather than by reference, so a different instance with the same id still
     * counts as selected or previewed.
     */
    var selectedRingtone: ByteItem? = null
    var previewedRingtone: ByteItem? = null
    var previewEnabled: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RingtoneViewHolder.create(parent, actionListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RingtoneViewHolder
        with(getItem(position) as ByteItem) {
            val isSelected = selectedRingtone?.id == this.id
            val isPreviewed = previewedRingtone?.id == this.id
            val isPreviewEnabled = previewEnabled

            holder.binding.apply {
                ringtoneName.text = name
                ringtoneSelected.isInvisible = !isSelected
                previewAnimation.isInvisible = !isPreviewed || !isPreviewEnabled

                // The animation is loaded and tinted only for the previewed row while previews are
                // enabled. For example, previewed true with previewEnabled false keeps it hidden.
                val enablePreview = isPreviewed && isPreviewEnabled
                if (enablePreview) {
                    previewAnimation.setAnimation(R.raw.ringtone_preview)
                    previewAnimation.setLottieColorFilter(
                        KeyPath("**", "Rectangle", "Fill"), R.color.dalnora_black
                    )
                }
                previewAnimation.isInvisible = !enablePreview

                detailLayout.isVisible = isPreviewed

                // Playback waits for the next pre-draw so it starts after layout. With previews
                // disabled, any animation still running on a reused view is cancelled.
                if (isPreviewEnabled) {
                    previewAnimation.doOnPreDraw {
                        holder.binding.previewAnimation.playAnimation()
                    }
                } else {
                    previewAnimation.cancelAnimation()
                }

                // The flag is the inverse of the row's current state, so tapping the previewed row
                // asks to unfocus it and tapping any other row asks to focus it.
                clickableView.setOnClickListener {
                    holder.onRingtoneAction(RingtoneFocused(this@with, !isPreviewed))
                }
                setButton.setOnClickListener { holder.onRingtoneAction(RingtoneSelected(this@with)) }
            }
        }
    }
}
