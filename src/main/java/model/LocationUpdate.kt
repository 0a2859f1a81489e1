package model

import app.dalnora.entity.SerialNumber
import app.model5.DalnoraColorId
import net.dalnora.domain.dalnora.entity.DalnoraProductId

/** Identity of a tracker seen in a scan: its serial number, product and colour. */
data class LocationUpdate(
    val dalnoraId: SerialNumber,
    val productId: DalnoraProductId,
    val colorId: DalnoraColorId,
)
