/*
 * Records a paired dalnoraId, a nullable hardwareRevision and two out-of-range flags.
 */
package pairing

import net.dalnora.domain.dalnora.DalnoraId

data class PairedDalnoraInfo(
    val dalnoraId: DalnoraId,
    val hardwareRevision: String?,
    val outOfRangeEnabled: Boolean,
    val outOfRangeHasRequiredSensors: Boolean,
)
