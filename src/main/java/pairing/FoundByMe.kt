/*
 * A FoundEvent holding only a dalnoraId, so equal ids make equal instances.
 */
package pairing

import app.pairing.FoundEvent
import net.dalnora.domain.dalnora.DalnoraId

data class FoundByMe(
    val dalnoraId: DalnoraId
) : FoundEvent
