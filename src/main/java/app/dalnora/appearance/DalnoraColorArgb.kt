package app.dalnora.appearance

import app.model5.DalnoraColor
import net.dalnora.app.ui.common.ColorArgb

/** The colour's main shade as a ColorArgb, as SyncDalnora draws a Dalnora. */
fun DalnoraColor.toColorArgb(): ColorArgb = ColorArgb(rgb.toInt())

/** The colour's second shade as a ColorArgb, as SyncDalnora draws a Dalnora. */
fun DalnoraColor.toSecondaryColorArgb(): ColorArgb = ColorArgb(rgbSecondary.toInt())
