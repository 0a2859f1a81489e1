package app.message

import app.dalnora.info.DalnoraDetails
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId
import java.util.Date

data class LowBatteryMessageWithoutNotification(
	override val id: MessageId,
	override val firstShowAt: Date,
	override val isRead: Boolean,
	override val relatedDalnoraId: DalnoraId
) : LowBatteryMessage {
	/**
	 * Body property, so two messages differing only in this dalnora compare equal.
	 */
	override lateinit var relatedDalnora: DalnoraDetails
}
