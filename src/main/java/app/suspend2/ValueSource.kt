package app.suspend2

import net.dalnora.app.ui.common.ColorArgb

/**
 * A ring state that shows the dalnora: its two colors and its product type.
 */
interface ValueSource : ResultTag {
    val dalnoraColor: ColorArgb

    val dalnoraColorSecondary: ColorArgb

    val productType: SuspendTag
}
