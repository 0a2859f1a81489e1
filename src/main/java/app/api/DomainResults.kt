package app.api

import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import io.ktor.client.plugins.ResponseException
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

/** The error code of a failed call's [error]: the status of the server's answer, null without one. */
fun errorCodeOf(error: Any?): Int? =
    if (error is ResponseException) error.response.status.value else null
