/*
 * Creates an unusable-state message for a Dalnora that has none, and runs a follow-up job for a
 * Dalnora that already has one. Both look up the store by a message id built from the Dalnora's
 * numeric id. Each hands its work to the scope's app-wide coroutine scope and suspends until that
 * work ends.
 */
package app.dalnora.message

import app.dalnora.info.DalnoraInfo
import app.coroutines.RingDeviceJobLauncher
import app.mapping2.DalnoraUnusableMessageQueryInteractor as MessageStore
import app.message.DalnoraUnusableMessage
import app.message.update.UnusableMessageUpdateContinuation
import app.message.update.UnusableMessageUpdateScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageId
import java.util.Date

/**
 * Keeps at most one unusable-state message per Dalnora; its message id is the Dalnora's numeric
 * id.
 */
class DalnoraLocationSaver(
    private val scope: UnusableMessageUpdateScope,
    private val store: MessageStore,
) {
    suspend fun saveIfAbsent(info: DalnoraInfo) {
        val messageId = MessageId(info.id.longId)
        if (store.dao.getMessage(messageId) == null) {
            // checkNotNull throws IllegalStateException when the info has no unusable state, so
            // nothing is written for such a Dalnora.
            val message =
                DalnoraUnusableMessage(
                    id = messageId,
                    firstShowAt = Date(),
                    isRead = false,
                    lastNotifiedAt = null,
                    remindAt = null,
                    relatedDalnoraId = info.id,
                    dalnoraUnusableState = checkNotNull(info.unusableState),
                )
            // Because the work runs in appScope, it keeps going if the caller is cancelled; join
            // waits for it but does not rethrow a failure.
            scope.appScope.launch {
                    UnusableMessageUpdateContinuation(scope, message, null, 0).invoke()
                }.join()
        }
    }

    /**
     * Returns Unit whatever is stored: with a stored message it runs the launcher and awaits it,
     * so a failure there reaches the caller; with none it does nothing.
     */
    suspend fun hasStoredMessage(id: DalnoraId) {
        val messageId = MessageId(id.longId)
        if (store.dao.getMessage(messageId) != null) {
            scope.appScope.async {
                    RingDeviceJobLauncher(scope, messageId, null, 29).invoke(this)
                }.await()
        }
    }
}
