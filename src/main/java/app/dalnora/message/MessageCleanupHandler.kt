/*
 * Keeps an upgrade-old-Dalnora message in step with a Dalnora's state. For a deprecated Dalnora
 * whose share status is not a failure, it creates the message once, keyed by the Dalnora's numeric
 * id. For any other Dalnora, it runs a task on the message already stored under that id. Both
 * paths run in the migrator's app scope and suspend until the work ends.
 */
package app.dalnora.message

import app.dalnora.info.DalnoraInfo
import app.device2.TypedHolder
import app.mapping2.UpgradeOldDalnoraMessageQueryInteractor as CleanupStore
import app.message.UpgradeOldDalnoraMessage
import app.message.update.TaskLambda
import app.message.update.UpgradeMigrator
import app.message.update.UpgradeOldDalnoraMessageUpdate
import app.share2.ShareListPublisher
import app.status.isNotFailure
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId
import java.util.Date

internal class MessageCleanupHandler(
    private val holder: TypedHolder,
    private val publisher: ShareListPublisher,
    private val scope: UpgradeMigrator,
    private val store: CleanupStore,
) {
    suspend fun cleanupOldMessage(info: DalnoraInfo) {
        // A non-deprecated Dalnora never gets a new message; only an existing one is passed to
        // cleanupById.
        if (!info.isDeprecated) {
            cleanupById(info.id)
            return
        }

        val shareStatus = com.bumptech.glide.d_2.r(info.id, holder, publisher)
        val isValidStatus = shareStatus.isNotFailure()
        // When the share-status lookup fails, the Dalnora is skipped without touching the store.
        if (!isValidStatus) {
            return
        }

        val messageId = MessageId(info.id.longId)
        // An existing message is kept as it is, so repeated calls create at most one message per
        // Dalnora.
        if (store.dao.getMessage(messageId) != null) {
            return
        }

        val message =
            UpgradeOldDalnoraMessage(
                firstShowAt = Date(),
                lastNotifiedAt = null,
                remindAt = null,
                relatedDalnoraId = info.id,
                id = messageId,
                isRead = false,
            )
        scope.appScope.launch {
                UpgradeOldDalnoraMessageUpdate(scope, message, null, 0).invoke()
            }.join()
    }

    /**
     * Does nothing when no message is stored; otherwise it awaits the task, so the task's
     * exception propagates to the caller.
     */
    suspend fun cleanupById(id: DalnoraId) {
        val messageId = MessageId(id.longId)
        if (store.dao.getMessage(messageId) != null) {
            scope.appScope.async {
                    TaskLambda(scope, messageId, null, 4).invoke(this)
                }.await()
        }
    }
}
