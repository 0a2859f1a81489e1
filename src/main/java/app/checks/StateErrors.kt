package app.checks

/**
 * Reports a call made in a state that does not allow it, by throwing IllegalStateException.
 */
object StateErrors {
    @JvmStatic
    fun report(message: String): Nothing = throw IllegalStateException(message)
}
