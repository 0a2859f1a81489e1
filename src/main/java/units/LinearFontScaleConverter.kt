package units

import androidx.compose.ui.unit.fontscaling.FontScaleConverter

/** Scales font sizes by [fontScale] alone, for scales that have no non-linear table. */
class LinearFontScaleConverter(private val fontScale: Float) : FontScaleConverter {
    override fun convertSpToDp(sp: Float): Float = sp * fontScale

    override fun convertDpToSp(dp: Float): Float = dp / fontScale
}
