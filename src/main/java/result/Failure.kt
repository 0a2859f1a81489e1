package result

/**
 * A failed operation; [error] tells why (a request error, a share error, ...).
 */
data class Failure(val error: Any?)
