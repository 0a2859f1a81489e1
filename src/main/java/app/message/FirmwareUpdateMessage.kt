/*
 * Firmware update message that can be snoozed and removed; its constructor fields define
 * data-class equality and copying.
 */
package app.message

import app.dalnora.info.DalnoraDetails
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId
import java.util.Date

data class FirmwareUpdateMessage(
	override val id: MessageId,
	override val firstShowAt: Date,
	override val isRead: Boolean,
	override val lastNotifiedAt: Date?,
	override val remindAt: Date?,
	override val relatedDalnoraId: DalnoraId,
) : SnoozableMessage, RemovableMessage,DalnoraMessage{
	/**
	 * Assign after construction; copy() leaves it unset.
	 */
	override lateinit var relatedDalnora: DalnoraDetails
	
}
