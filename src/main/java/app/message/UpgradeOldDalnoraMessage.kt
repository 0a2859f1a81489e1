/*
 * Message linking one DalnoraId that can carry a reminder; its constructor takes relatedDalnoraId
 * before the notification dates.
 */
package app.message

import app.dalnora.info.DalnoraDetails
import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId

data class UpgradeOldDalnoraMessage(
    override val id: MessageId,
    override val firstShowAt: Date,
    override val isRead: Boolean,
    override val relatedDalnoraId: DalnoraId,
    override val lastNotifiedAt: Date?,
    override val remindAt: Date?,
) : IdentifiableMessage, NamedEntry, RemindableMessage {
    /**
     * Filled in after construction and left out of equality and copy; reading it while unset
     * throws.
     */
    override lateinit var relatedDalnora: DalnoraDetails
}
