package addtag

import app.model5.ColorId
import designs.DesignId

/**
 * What the cloud knows of a tracker being added: its secrets (at least one) and the design and
 * colour stored for it, if any.
 */
data class CloudTrackerInfo(
    val secrets: List<String>,
    val design: DesignId?,
    val color: ColorId?,
)
