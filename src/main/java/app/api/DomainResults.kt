package app.api

import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import outcome.Failure
import outcome.Outcome
import outcome.Success

/**
 * Turns a server call's [result] into a domain [Outcome]: a success keeps its value; a failure
 * becomes the domain error paired with the answer's error code in [errors], or [networkError] when
 * no pair matches (no answer, or a code the call does not name). Example: with 44 to Unauthorized,
 * a failed call answered with code 44 gives Failure(Unauthorized).
 */
fun toDomainResult(result: ApiResult, networkError: Any?, vararg errors: Pair<Int, Any?>): Outcome =
    when (result) {
        is ApiResultSuccess -> Success(result.value)
        is ApiResultFailure -> {
            val code = errorCodeOf(result.error)
            Failure(errors.firstOrNull { code != null && it.first == code }?.second ?: networkError)
        }
    }

/**
 * The error code of a failed call's [error]: the "code" of the server's error answer ({"code": 44, "message": ...}),
 * null without an answer or a code in it.
 */
fun errorCodeOf(error: Any?): Int? =
    errorBodyOf(error)?.takeIf { it.has("code") }?.optInt("code")

/** The "message" of the server's error answer to a failed call ([error]), null without one. */
fun errorMessageOf(error: Any?): String? =
    errorBodyOf(error)?.optString("message")?.takeIf { it.isNotEmpty() }

/**
 * The JSON body of the server's answer in [error]. The client's response check keeps a refused answer's body in
 * memory (the exception carries the saved response), so it is read again at once.
 */
private fun errorBodyOf(error: Any?): JSONObject? {
    if (error !is ResponseException) return null
    return try {
        JSONObject(runBlocking { error.response.bodyAsText() })
    } catch (e: Exception) {
        null
    }
}
