/*
 * Carries a message id and its manual reminder type inside an Intent extra, for the reminder
 * action receiver.
 */
package net.dalnora.app.notifications.messagereminder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.dalnora.domain.message.MessageId
import app.processing.ManualReminderType

@Parcelize
data class MessageWithManualReminderParcelable(
    val messageId: MessageId,
    val messageType: ManualReminderType
) : Parcelable
