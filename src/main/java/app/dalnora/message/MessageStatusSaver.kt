/*
 * Creates a low-battery message once per Dalnora, keyed by its numeric id, and picks the variant
 * by connection state. When called by id, it runs a task on an existing message instead. Both
 * methods suspend until the work in the migration context's app scope ends.
 */
package app.dalnora.message

import app.dalnora.info.DalnoraInfo
import app.device2.TypedHolder
import app.util.AppHelpers.isConnected
import app.mapping2.LowBatteryMessageQueryInteractor as StatusStore
import app.message.LowBatteryMessageWithNotification
import app.message.LowBatteryMessageWithoutNotification
import app.message.update.LowBatteryMessageUpdate
import app.message.update.MigrationContext
import app.message.update.TaskLambda
import app.share2.ShareListPublisher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId
import java.util.Date

/**
 * Creates a low-battery message at most once per Dalnora, keyed by the Dalnora's numeric id.
 */
internal class MessageStatusSaver(
    private val holder: TypedHolder,
    private val publisher: ShareListPublisher,
    private val scope: MigrationContext,
    private val store: StatusStore,
) {
    /**
     * Does nothing if a message is already stored, so a later change in connection never switches
     * the variant.
     */
    suspend fun saveStatus(info: DalnoraInfo) {
        val messageId = MessageId(info.id.longId)
        if (store.dao.getMessage(messageId) == null) {
            val message =
                if (isConnected(info)) {
                    LowBatteryMessageWithoutNotification(messageId, Date(), false, info.id)
                } else {
                    LowBatteryMessageWithNotification(messageId, Date(), false, null, null, info.id)
                }
            scope.appScope.launch {
                    LowBatteryMessageUpdate(scope, message, null, 0).invoke()
                }.join()
        }
    }

    /**
     * No-op without a stored message; otherwise the task is awaited, so its exception reaches the
     * caller.
     */
    suspend fun saveStatusById(id: DalnoraId) {
        val messageId = MessageId(id.longId)
        if (store.dao.getMessage(messageId) != null) {
            scope.appScope.async {
                    TaskLambda(scope, messageId, null, 2).invoke(this)
                }.await()
        }
    }
}
