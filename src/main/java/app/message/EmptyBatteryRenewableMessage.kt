/*
 * Empty-battery message for one DalnoraId that can carry a reminder date.
 */
package app.message

import app.dalnora.info.DalnoraDetails
import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId

data class EmptyBatteryRenewableMessage(
    override val id: MessageId,
    override val firstShowAt: Date,
    override val isRead: Boolean,
    override val lastNotifiedAt: Date?,
    override val remindAt: Date?,
    override val relatedDalnoraId: DalnoraId,
) : EmptyBatteryMessage, RemindableMessage {
    /**
     * Left out of equality and copy, and it must be assigned before its first read or access
     * throws.
     */
    override lateinit var relatedDalnora: DalnoraDetails
}
