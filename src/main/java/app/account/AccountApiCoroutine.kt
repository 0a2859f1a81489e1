/*
 * Runs one of three account network calls, picked by caseId, casting the two untyped arguments to
 * the types that branch expects. Each branch takes a client from the dependency's clientProvider,
 * sends one request, and turns success or any thrown Throwable into an ApiResult. It then passes
 * that result to UiHelpers.fetchWithParams with branch-specific extra arguments. The class is
 * itself a suspend function of a CoroutineScope, though it ignores the scope.
 */
package app.account

import api.dto.ResetPasswordParameters
import api.dto.EventWrapperD2 as ResetPasswordRequest
import app.dispatch.IoDispatcher
import app.errortype.ErrorType
import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import app.source.ErrorSource
import app.ui2.UiHelpers
import app.user.UserId
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.CoroutineScope
import net.dalnora.data.net.response.GetRenewalLinkResponse
import java.net.URL

/**
 * What primaryArg and secondaryArg hold depends on caseId; a mismatched type throws
 * ClassCastException at the cast, before any try, so it never becomes an ApiResultFailure.
 */
class AccountApiCoroutine(
    private val primaryArg: Any?,
    private val secondaryArg: Any?,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (caseId) {
            // Any caseId other than 0 or 1, negative values included, runs deleteAccount.
            0 -> resetPassword()
            1 -> renewalLink()
            else -> deleteAccount()
        }

    private suspend fun resetPassword(): Any? {
        val email = primaryArg as String
        // The email is the only payload, nested in parameters and then the request object that
        // setBody serializes.
        val request = ResetPasswordRequest(ResetPasswordParameters(email))
        val deps = secondaryArg as DeviceLocationPair
        val result: ApiResult<Unit> = try {
            val client = deps.clientProvider.getClient()
            client.post("auth/reset-password") {
                setBody(request)
            }.body<Unit>()
            // Reached only when both post and body complete; the response content itself is
            // discarded.
            ApiResultSuccess(Unit)
        } catch (e: Throwable) {
            ApiResultFailure(e)
        }
        return UiHelpers.fetchWithParams(result, ErrorSource.Network)
    }

    private suspend fun renewalLink(): Any? {
        val deps = primaryArg as EvroTraSettingsViewModel
        val userId = secondaryArg as UserId
        val result: ApiResult<GetRenewalLinkResponse> = try {
            val client = deps.clientProvider.getClient()
            // The path is built by plain concatenation of userId.value, with no encoding.
            val response = client.get("user/" + userId.value + "/renewal-link")
                .body<GetRenewalLinkResponse>()
            ApiResultSuccess(response)
        } catch (e: Throwable) {
            ApiResultFailure(e)
        }

        // URL(...) runs outside the try, so a malformed uri throws out of this method instead of
        // becoming a failure.
        val urlResult = when (result) {
            is ApiResultSuccess -> ApiResultSuccess(URL(result.value.uri))
            is ApiResultFailure -> ApiResultFailure(result.error)
        }

        return UiHelpers.fetchWithParams(urlResult, IoDispatcher)
    }

    private suspend fun deleteAccount(): Any? {
        val deps = primaryArg as DeviceLocationPair
        val userId = secondaryArg as UserId
        val result: ApiResult<Unit> = try {
            val client = deps.clientProvider.getClient()
            // No request body is sent; only the path carries the user.
            client.post("user/" + userId.value + "/delete-account").body<Unit>()
            ApiResultSuccess(Unit)
        } catch (e: Throwable) {
            ApiResultFailure(e)
        }
        // Server error code 44 is reported as Unauthorized.
        return UiHelpers.fetchWithParams(
            result,
            ErrorType.Network,
            Pair(44, ErrorType.Unauthorized),
        )
    }
}
