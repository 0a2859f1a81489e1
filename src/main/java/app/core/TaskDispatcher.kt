package app.core

import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import app.api.toDomainResult
import app.shareerror.ShareCodeError
import app.shareerror.ShareCodeInfoError
import app.usecase.ShareCodeInfoResult
import app.usecase.ShareCodeUseCase
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import kotlinx.coroutines.withContext
import l50.SessionStoreRepository
import net.dalnora.data.net.response.GetShareCodeInfoResponse
import net.dalnora.domain.share.ShareCode
import outcome.Failure
import outcome.Success
import share.ShareCodeQueryInteractor

/**
 * The received-share-code screen's server calls (ComponentProvider entry 48 builds kind 22): for
 * the signed-in user of [sessionStore], a code's info is read with GET
 * "user/{id}/share/code/{code}/info" and the code is accepted with POST
 * "user/{id}/share/code/{code}/accept", over the share-code query's device network API; an accepted code
 * starts a sync, which brings the shared item.
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val sessionStore: SessionStoreRepository,
    @JvmField val shareCodeQuery: ShareCodeQueryInteractor,
) : ShareCodeUseCase {

    override suspend fun getShareCodeInfo(shareCode: ShareCode): ShareCodeInfoResult {
        val result = call { userId ->
            shareCodeQuery.api.status.getClient()
                .get("user/$userId/share/code/${shareCode.code}/info")
                .body<GetShareCodeInfoResponse>()
        }
        return when (val outcome = toDomainResult(result, ShareCodeInfoError.Network, 66 to ShareCodeInfoError.DoesNotExist)) {
            is Success -> ShareCodeInfoResult.Success((outcome.value as GetShareCodeInfoResponse).toShareCodeInfo())
            is Failure -> ShareCodeInfoResult.Failure(outcome.error as ShareCodeInfoError)
        }
    }

    override suspend fun acceptShareCode(shareCode: ShareCode): ShareCodeError? {
        val result = call { userId ->
            shareCodeQuery.api.status.getClient()
                .post("user/$userId/share/code/${shareCode.code}/accept")
                .body<Unit>()
        }
        return when (
            val outcome = toDomainResult(
                result,
                ShareCodeError.Network,
                66 to ShareCodeError.DoesNotExist,
                62 to ShareCodeError.ShareAlreadyExists,
                63 to ShareCodeError.CannotBeAcceptedByOwner,
                44 to ShareCodeError.Unauthorized,
            )
        ) {
            is Success -> {
                // The share's dalnora or device comes with the user's state: a sync is started, as after a fast save.
                val syncManager = shareCodeQuery.director.syncManager
                syncManager.runOnMainThread(sync.SyncScheduler(syncManager, 1))
                null
            }
            is Failure -> outcome.error as ShareCodeError
        }
    }

    /** Runs [request] for the signed-in user on the API's dispatcher; any exception is a failed result. */
    private suspend fun call(request: suspend (userId: Any) -> Any?): ApiResult =
        withContext(shareCodeQuery.api.device) {
            try {
                val session = sessionStore.current() ?: throw IllegalStateException("No signed-in user.")
                ApiResultSuccess(request(session.userId.value))
            } catch (throwable: Throwable) {
                ApiResultFailure(throwable)
            }
        }
}
