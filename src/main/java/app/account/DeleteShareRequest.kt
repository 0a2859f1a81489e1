package app.account

import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import app.api.ErrorKind
import app.api.toDomainResult
import app.user.UserId
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import net.dalnora.domain.share.ShareId
import outcome.Failure
import outcome.Success

/**
 * Sends the DELETE of one share under the user's path (the request ApiRequestCoroutine.deleteShare
 * builds: user/{id}/share/{shareId}) with the shared client of [DeviceAlertPair.status]. Its error
 * codes map as there: 44 Unauthorized, 61 the share does not exist (ItemNotFound), 64 the action is
 * not allowed for it (Rejected); anything else is a Network failure. ShareDeleter calls it on the
 * pair's own dispatcher.
 */
suspend fun DeviceAlertPair.requestDeleteShare(userId: UserId, shareId: ShareId): ApiResult {
    val result = try {
        val client = status.getClient()
        val response = HttpStatement(HttpRequestBuilder().apply {
            method = HttpMethod.Delete
            url("user/${userId.value}/share/${shareId.longId}")
        }, client).execute()
        ApiResultSuccess(response.call.body<Unit>())
    } catch (e: Throwable) {
        ApiResultFailure(e)
    }
    return when (val outcome = toDomainResult(
        result,
        ErrorKind.Network,
        44 to ErrorKind.Unauthorized,
        61 to ErrorKind.ItemNotFound,
        64 to ErrorKind.Rejected,
    )) {
        is Success -> ApiResultSuccess(outcome.value)
        is Failure -> ApiResultFailure(outcome.error)
    }
}
