/*
 * Empty-battery message for a renewed device, with a dismissal date in place of a reminder date.
 */
package app.message

import app.dalnora.info.DalnoraDetails
import java.util.Date
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId

/**
 * Has no remindAt. dismissedAt counts toward equality, while relatedDalnora does not.
 */
data class EmptyBatteryRenewedMessage(
    override val id: MessageId,
    override val firstShowAt: Date,
    override val isRead: Boolean,
    override val lastNotifiedAt: Date?,
    override val relatedDalnoraId: DalnoraId,
    override val dismissedAt: Date?,
) : EmptyBatteryMessage, RenewedMessage, DismissibleMessage {
    /**
     * copy() does not carry it over, so each copy needs it assigned again before it is read.
     */
    override lateinit var relatedDalnora: DalnoraDetails
}
