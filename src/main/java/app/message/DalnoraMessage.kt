package app.message

import app.dalnora.info.DalnoraDetails
import net.dalnora.domain.dalnora.DalnoraId

/**
 * A message about one tracker: relatedDalnoraId is stored with the message, relatedDalnora is
 * filled in after loading.
 */
interface DalnoraMessage : IdentifiableMessage {
    val relatedDalnoraId: DalnoraId
    var relatedDalnora: DalnoraDetails
}
