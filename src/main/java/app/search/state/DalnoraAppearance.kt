/*
 * Holds the two colours and the optional face bitmap shown for one dalnora.
 */
package app.search.state

import android.graphics.Bitmap
import net.dalnora.app.ui.common.ColorArgb

data class DalnoraAppearance(
    val color: ColorArgb,
    val colorSecondary: ColorArgb,
    val faceBitmap: Bitmap?
)
