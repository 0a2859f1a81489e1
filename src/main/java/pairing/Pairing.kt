package pairing

import app.dalnora.entity.SerialNumber
import net.dalnora.domain.dalnora.DalnoraId

/**
 * dalnoraId and serialNumber may both be null; appearance and statusMessage never are.
 */
data class Pairing(
    val dalnoraId: DalnoraId?,
    val serialNumber: SerialNumber?,
    val dalnoraAppearance: DalnoraAppearance,
    val statusMessage: String
) : PairingState
