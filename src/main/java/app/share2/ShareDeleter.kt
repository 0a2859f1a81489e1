/*
 * Deletes a share on the server and then drops it from the device manager's in-memory shares,
 * posting a removal event so listeners refresh. The request runs on the dispatcher carried by the
 * DeviceAlertPair. Its result is folded into either success or a network failure. Only after that
 * does local state change, so a failed deletion leaves the in-memory share in place.
 */
package app.share2

import app.account.DeviceAlertPair
import app.account.requestDeleteShare
import app.api.ErrorKind
import app.dalnora.connection.DeviceManager
import errors.FailureReason
import app.logging.Logger2
import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import app.user.UserId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.dalnora.domain.share.ShareId
import net.dalnora.model.db.datasource.RealmDataSource
import pn.y_2

class ShareDeleter(
    val processingDispatcher: CoroutineDispatcher,
    val dispatcher: CoroutineDispatcher,
    val shareRepository: y_2,
    val director: DeviceManager,
    val dataSource: DeviceAlertPair,
    val localStore: RealmDataSource<*>,
) {
    suspend fun deleteShare(userId: UserId, id: ShareId): ApiResult {

        // The request runs on the pair's own device context rather than on either dispatcher
        // passed to the constructor.
        val result = withContext(dataSource.device) {
            dataSource.requestDeleteShare(userId, id)
        }

        val outcome = when (result) {
            is ApiResultSuccess -> {
                ApiResultSuccess(Unit)
            }

            is ApiResultFailure -> {
                // The level check comes first so the message string is only built when Logger2
                // reports level 6 as loggable.
                if (Logger2.isLoggable(6)) {
                    Logger2.log(6, "Error deleting share: $result", null)
                }
                // These errors still count as a successful deletion.
                when (result.error) {
                    // For example, a failure with ItemNotFound yields success, so the share is
                    // still removed locally; any other kind becomes FailureReason.Network whatever
                    // its cause.
                    ErrorKind.ItemNotFound,
                    ErrorKind.Rejected,
                    ErrorKind.Unauthorized,
                    -> ApiResultSuccess(Unit)

                    else -> ApiResultFailure(FailureReason.Network)
                }
            }
        }
        // A deleted share leaves the director's shares, and the share lists hear of it; its stored record goes with
        // the next sync, where the server lists it deleted.
        if (outcome is ApiResultSuccess) {
            // The cast gives a nullable share; null means the map had no entry for this id, and
            // then no event is posted.
            val share = director.shares.remove(id.longId) as app.dalnora.connection.Share?
            if (share != null) {
                director.eventBus.post(events.ShareRemovedEvent(share))
            }
        }
        return outcome
    }
}
