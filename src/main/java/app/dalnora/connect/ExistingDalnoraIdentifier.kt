/*
 * Pairs a serial number and a DalnoraId, either of which may be null.
 */
package app.dalnora.connect

import app.dalnora.entity.SerialNumber
import net.dalnora.domain.dalnora.DalnoraId

data class ExistingDalnoraIdentifier(val serialNumber: SerialNumber?, val dalnoraId: DalnoraId?)
