package addflow

import net.dalnora.domain.dalnora.DalnoraId

/**
 * A tracker that was added to the account: its id and hardware version, whether it is shared with
 * the user, and whether location permission was granted when it was added.
 */
data class AddedTracker(
    val dalnoraId: DalnoraId,
    val hardwareVersion: String?,
    val isShared: Boolean,
    val hasLocationPermission: Boolean,
)
