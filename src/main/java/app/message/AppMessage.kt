/*
 * Immutable app-level message holding its texts, optional button, action link and image,
 * notification flag and texts, and click, dismissal and update state; unlike the device messages,
 * it names no DalnoraId.
 */
package app.message

import app.status.UpdateStatus
import app.quirks.UiHelpers as DalnoraUiHelpers
import java.net.URL
import java.util.Date
import net.dalnora.domain.message.MessageId

/**
 * All sixteen properties feed the generated equals, hashCode and copy.
 */
data class AppMessage(
    override val id: MessageId,
    override val firstShowAt: Date,
    override val isRead: Boolean,
    override val lastNotifiedAt: Date?,
    override val remindAt: Date?,
    val title: DalnoraUiHelpers,
    val body: DalnoraUiHelpers,
    val buttonText: DalnoraUiHelpers?,
    val actionLink: String?,
    val image: URL?,
    val shouldShowNotification: Boolean,
    val notificationTitle: DalnoraUiHelpers?,
    val notificationBody: DalnoraUiHelpers?,
    val clickedAt: Date?,
    val dismissedAt: Date?,
    val updateStatus: UpdateStatus,
) : IdentifiableMessage, RemindableMessage, RenewedMessage
