package addtag

import addflow.Appearance
import net.dalnora.domain.dalnora.DalnoraId

/**
 * What is known of a tracker being added before the server has it: its id (if known), the
 * secrets read from the cloud, its appearance and hardware version.
 */
data class TrackerDraft(
    val dalnoraId: DalnoraId?,
    val secret: String,
    val secondarySecret: String?,
    val appearance: Appearance,
    val hardwareVersion: String?,
)
