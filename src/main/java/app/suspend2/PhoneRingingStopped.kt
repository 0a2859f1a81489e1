package app.suspend2

import net.dalnora.app.ui.common.ColorArgb

/**
 * Ring state that carries the dalnora's two colors and its product type.
 */
data class PhoneRingingStopped(override val dalnoraColor: ColorArgb, override val dalnoraColorSecondary: ColorArgb, override val productType: SuspendTag) : ValueSource
