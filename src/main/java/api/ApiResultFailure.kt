package api

/** A call that failed; [error] tells why (an error enum or details of the failure). */
data class ApiResultFailure(val error: Any?) : ApiResult
