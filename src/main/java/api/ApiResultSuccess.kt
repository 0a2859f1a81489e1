package api

/** A call that succeeded, with its [value] (Unit when the call returns nothing). */
data class ApiResultSuccess(val value: Any?) : ApiResult
