package net.dalnora.app.ui.add.dalnora

import android.os.Parcelable
import androidx.annotation.RawRes
import kotlinx.parcelize.Parcelize
import net.dalnora.app.R

/**
 * Which tracker family the beginners guide teaches; [videoResId] is the raw video its
 * "ring your phone" slide loops. Travels in intents and fragment arguments by name.
 */
@Parcelize
enum class DalnoraTutorialType(@RawRes val videoResId: Int) : Parcelable {
    DALNORA_PLUS_CLASSIC(R.raw.guide_ring_phone),
}
