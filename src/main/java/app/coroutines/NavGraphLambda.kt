/*
 * Wraps a single-argument function whose behaviour is picked by a case index, with five captured
 * values fixed at construction; invoke dispatches on that index each time it is called.
 */
package app.coroutines


import app.ui.func.UnaryFunction

class NavGraphLambda : UnaryFunction<Any?, Any?> {
    /**
     * Chosen by the caller at construction and read only by invoke to select its branch.
     */
    @JvmField
    val caseIndex: Int

    /**
     * The five captured values are exposed as plain Java fields, never reassigned, and any of them
     * may be null.
     */
    @JvmField
    val capturedFirst: Any?

    @JvmField
    val capturedSecond: Any?

    @JvmField
    val capturedThird: Any?

    @JvmField
    val capturedFourth: Any?

    @JvmField
    val capturedFifth: Any?

    constructor(
        capturedFirst: Any?,
        capturedSecond: Any?,
        capturedThird: Any?,
        capturedFourth: Any?,
        capturedFifth: Any?,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.capturedFirst = capturedFirst
        this.capturedSecond = capturedSecond
        this.capturedThird = capturedThird
        this.capturedFourth = capturedFourth
        this.capturedFifth = capturedFifth
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // A caseIndex with no matching branch ends in the else arm, which throws
        // NoWhenBranchMatchedException instead of returning a value.
        when (caseIndex) {
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
