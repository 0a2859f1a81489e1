/*
 * Empty-battery message with reminder dates that also exposes the device state through
 * DalnoraStateMessage.
 */
package app.message

import app.dalnora.info.DalnoraDetails
import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId

data class EmptyBatteryReplaceableOrRechargeableMessage(
    override val id: MessageId,
    override val firstShowAt: Date,
    override val isRead: Boolean,
    override val lastNotifiedAt: Date?,
    override val remindAt: Date?,
    override val relatedDalnoraId: DalnoraId,
) : EmptyBatteryMessage, DalnoraStateMessage {
    /**
     * Lateinit, so assign it before reading; copy() and equals leave it out.
     */
    override lateinit var relatedDalnora: DalnoraDetails
}
