package app.checks

/**
 * Throwing helpers for broken preconditions; each call throws IllegalStateException with the
 * given message.
 */
object Checks {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
