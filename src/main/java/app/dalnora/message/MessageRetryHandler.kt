/*
 * Creates a firmware-update message for a Dalnora with an update available, unless one is already
 * stored under its numeric id. For a Dalnora without an update, it runs a task on any message
 * still stored for it. The work runs in the migrator's app scope, and each method suspends until
 * it finishes.
 */
package app.dalnora.message

import app.adapter.TaggedDispatcher
import app.dalnora.info.DalnoraInfo
import app.mapping2.FirmwareUpdateMessageQueryInteractor as RetryStore
import app.message.FirmwareUpdateMessage
import app.message.update.FirmwareUpdateContinuation
import app.message.update.LowBatteryMigrator
import app.message.update.TaskLambda
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId
import java.util.Date

/**
 * Message ids reuse the Dalnora's numeric id, so each Dalnora has at most one firmware-update
 * message here.
 */
internal class MessageRetryHandler(
    private val dispatcher: TaggedDispatcher,
    private val migrator: LowBatteryMigrator,
    private val store: RetryStore,
) {
    suspend fun retryIfNeeded(info: DalnoraInfo) {
        // With an update available, the method returns after this branch even when a message
        // already exists, so sendRetryMessage is reached only for Dalnoras without an update.
        if (info.isFirmwareUpdateAvailable) {
            val messageId = MessageId(info.id.longId)
            if (store.dao.getMessage(messageId) == null) {
                val message =
                    FirmwareUpdateMessage(
                        firstShowAt = Date(),
                        lastNotifiedAt = null,
                        remindAt = null,
                        relatedDalnoraId = info.id,
                        id = messageId,
                        isRead = false,
                    )
                // join waits for the insert; since the continuation runs in appScope, it completes
                // even if the caller is cancelled.
                migrator.appScope.launch {
                        FirmwareUpdateContinuation(migrator, message, null, 0).invoke()
                    }.join()
            }
            return
        }

        sendRetryMessage(info.id)
    }

    /**
     * Can also be called with an id alone; it is a no-op when no message is stored under that id.
     */
    suspend fun sendRetryMessage(id: DalnoraId) {
        val messageId = MessageId(id.longId)
        if (store.dao.getMessage(messageId) != null) {
            migrator.appScope.async {
                    TaskLambda(migrator, messageId, null, 1).invoke(this)
                }.await()
        }
    }
}
