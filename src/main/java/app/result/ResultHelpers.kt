package app.result

import app.compat2.IntrinsicsUtils

/**
 * Checks on the raw result a state machine is resumed with.
 */
object ResultHelpers {
    /** Throws the throwable of a failed result; a plain value passes. */
    @JvmStatic
    fun throwIfFailure(result: Any?) {
        IntrinsicsUtils.throwIfFailure(result)
    }
}
