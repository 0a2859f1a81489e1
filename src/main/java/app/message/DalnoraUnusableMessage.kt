/*
 * Message tying an id and reminder dates to one DalnoraId and its unusable state.
 */
package app.message

import app.dalnora.info.DalnoraDetails
import app.dalnora.entity.DalnoraUnusableState
import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId

data class DalnoraUnusableMessage(
    override val id: MessageId,
    override val firstShowAt: Date,
    override val isRead: Boolean,
    override val lastNotifiedAt: Date?,
    override val remindAt: Date?,
    override val relatedDalnoraId: DalnoraId,
    val dalnoraUnusableState: DalnoraUnusableState,
) : IdentifiableMessage, NamedEntry, DalnoraStateMessage {
    /**
     * Assigned after construction, and reading it earlier throws; equals, hashCode and copy ignore
     * it, so a copy starts unset.
     */
    override lateinit var relatedDalnora: DalnoraDetails
}
