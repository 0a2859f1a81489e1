package outcome

/** An operation that succeeded, with its [value] (Unit when it produces nothing). */
data class Success(val value: Any?) : Outcome
