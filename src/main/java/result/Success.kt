package result

/**
 * A completed operation that produced [value].
 */
data class Success(val value: Any?)
