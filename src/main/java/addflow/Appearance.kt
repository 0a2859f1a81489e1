package addflow

import app.model5.ColorId
import designs.DesignId

/** The colour and design a tracker is added with. */
data class Appearance(val color: ColorId, val design: DesignId)
