package api

/**
 * Outcome of a call to the server or another remote source: [ApiResultSuccess] with the value, or
 * ApiResultFailure with the error.
 */
sealed interface ApiResult
