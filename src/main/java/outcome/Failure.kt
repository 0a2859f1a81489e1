package outcome

/** An operation that failed, with the [error] that tells why (an exception or an error kind). */
data class Failure(val error: Any?) : Outcome
