/*
 * Bundles the displayed serial text with an optional name resource, color and bitmap.
 */
package app.dalnora.setup

import android.graphics.Bitmap
import net.dalnora.app.ui.common.ColorArgb

internal data class DalnoraProperties(
    val productNameStringResId: Int?,
    val displayedSerialNumber: String,
    val color: ColorArgb?,
    val faceBitmap: Bitmap?,
)
