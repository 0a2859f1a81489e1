package results

import app.compat2.IntrinsicsUtils

/**
 * Checks on the raw result a state machine is resumed with: a plain value, or a failure that
 * carries a throwable.
 */
object ResultChecks {
    /** Throws the throwable of a failed result; a plain value passes. */
    @JvmStatic
    fun checkResult(result: Any?) {
        IntrinsicsUtils.throwIfFailure(result)
    }

    /** Same as [checkResult]. */
    @JvmStatic
    fun throwIfFailure(result: Any?) {
        IntrinsicsUtils.throwIfFailure(result)
    }

    /** Same as [checkResult]. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        IntrinsicsUtils.throwIfFailure(result)
    }
}
