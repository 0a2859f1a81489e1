/*
 * Holds the serial number, product and color reported when the onboarding search finds a known
 * product.
 */
package onboarding

import app.dalnora.entity.SerialNumber
import app.model5.DalnoraColorId
import net.dalnora.domain.dalnora.entity.DalnoraProductId

data class DalnoraFound(
    val serialNumber: SerialNumber,
    val productId: DalnoraProductId,
    val colorId: DalnoraColorId,
) : EvroTraFinishEvent
