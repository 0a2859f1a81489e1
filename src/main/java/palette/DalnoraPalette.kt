package palette

import app.model5.DalnoraColor
import app.model5.DalnoraColorId

/**
 * The Dalnora colours known to the app, by id (PairingViewModel.colorSource): what a found
 * Dalnora's advertised colour id is drawn with. Empty until a colour list is set.
 */
class DalnoraPalette(val colors: Map<DalnoraColorId, DalnoraColor> = emptyMap()) {
    /** The colour of [id], or null when it is not known. */
    fun getColor(id: DalnoraColorId): DalnoraColor? = colors[id]
}

/** The colour's main shade as an opaque ARGB int; an unknown colour (null) gives 0. */
fun toArgb(color: DalnoraColor?): Int = if (color == null) 0 else (0xFF000000L or color.rgb).toInt()
