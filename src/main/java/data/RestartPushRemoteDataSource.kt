package data

import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import api.dto.AskForPushRestartRequest
import app.livedata.ComposeHelpers
import app.network3.HttpClientHolder
import errors.RequestRestartPushError
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import l50.SessionStoreRepository
import net.dalnora.domain.device.DeviceId
import standby.StandbyBucket

/**
 * Asks the server to send this phone a push that restarts the app's background service:
 * POST user/{id}/device/{deviceId}/restart-push (the path pattern of the device requests) with an
 * AskForPushRestartRequest (reason, standby bucket). Callers run it on [dispatcher].
 */
class RestartPushRemoteDataSource(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val httpClientHolder: HttpClientHolder,
    @JvmField val sessions: SessionStoreRepository,
) {
    suspend fun sendRequestRestartPush(
        reason: String?,
        standbyBucket: StandbyBucket,
        authToken: String,
        deviceId: DeviceId,
    ): ApiResult {
        val userId = sessions.current()?.userId ?: return ApiResultFailure(RequestRestartPushError.Unauthorized)
        return try {
            httpClientHolder.getClient().post("user/${userId.value}/device/${deviceId.longId}/restart-push") {
                header("Dalnora-Token", authToken)
                setBody(AskForPushRestartRequest(reason, ComposeHelpers.standbyBucketName(standbyBucket)))
            }
            ApiResultSuccess(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ApiResultFailure(e)
        }
    }
}
