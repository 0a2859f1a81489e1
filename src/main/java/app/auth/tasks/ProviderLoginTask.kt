package app.auth.tasks

import api.dto.AuthenticatedRequest
import app.api.errorCodeOf
import app.api.errorMessageOf
import app.auth.api.AuthService
import app.dalnora.connection.ResponseHandler
import bz.HttpBackedService
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import net.dalnora.data.net.response.LoginResponse

/**
 * A login request DeviceManager.sendProviderRequest launches on the auth service's scope and
 * dispatcher; [kind] selects which:
 * - 5: signs in with a social provider ("google" or "facebook"): posts [request] to
 *   "auth/<provider>" (the auth family's path form, as "auth/reset-password") with the shared HTTP
 *   client of [service]; the LoginResponse goes to [responseHandler].R, a failure to
 *   [responseHandler].Q with the error code and message of the server's answer (its HTTP status when the answer
 *   names no code; -1 when no answer came).
 * [completion] is the continuation of the launch (callers pass null). pn.a0_2.z calls it with the
 * scope and the continuation.
 */
class ProviderLoginTask(
    val service: AuthService,
    val provider: String,
    val responseHandler: ResponseHandler,
    val request: AuthenticatedRequest,
    val completion: Continuation<Any?>?,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return suspend { run() }
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun run() {
        when (kind) {
            5 -> {
                val response = try {
                    val client = (service as HttpBackedService).httpClientProvider.getClient()
                    client.post("auth/$provider") {
                        setBody(request)
                    }.body<LoginResponse>()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ResponseException) {
                    responseHandler.Q(errorCodeOf(e) ?: e.response.status.value, errorMessageOf(e) ?: e.message ?: e.toString())
                    return
                } catch (e: Throwable) {
                    responseHandler.Q(-1, e.message ?: e.toString())
                    return
                }
                responseHandler.R(response)
            }
            else -> throw AssertionError(kind)
        }
    }
}
