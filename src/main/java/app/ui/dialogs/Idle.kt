package app.ui.dialogs

import chipoloproduct.DalnoraProduct
import net.dalnora.app.ui.common.ColorArgb

/**
 * Dalnora details shown once loaded; the ItemContent that replaces Loading.
 */
data class Idle(
    val dalnoraColor: ColorArgb,
    val dalnoraColorSecondary: ColorArgb,
    val isFindHubCompatible: Boolean,
    val dalnoraProduct: DalnoraProduct,
) : ItemContent
