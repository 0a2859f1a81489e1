@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.results

/** Checks on the raw results a suspended body is resumed with. */
object ResultChecks {
    /**
     * Throws the exception carried by [result] when it is a failure; a value passes. Bodies call
     * it on entry, before they use what they were resumed with.
     */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) {
            throw result.exception
        }
    }
}
