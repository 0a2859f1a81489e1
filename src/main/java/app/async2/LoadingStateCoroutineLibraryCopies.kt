// Copies of library internals that no code of the program calls, moved out of LoadingStateCoroutine.kt; left out of the build.
package app.async2

import app.geometry.PackedFloats
import app.compat2.IntrinsicsUtils
import app.coroutine6.ArityContinuationLambda
import app.coroutines.DensityDelegate
import app.coroutines.RingSuspendBlock
import app.events.EventChannelHolder
import app.flow2.SuspendActionLambda
import app.lazy.UnitValue
import app.sdk.CoroutineLauncher
import app.ui.func.TernaryFunction

/**
 * Suspend lambda that launches a block, waits for the input's result and then
 * launches a follow-up block with that result.
 */
class LoadingStateCoroutine(
    @JvmField val scope: pn.y_2,
    @JvmField val visibleState: androidx.compose.runtime.a1_2,
    @JvmField val animationState: EventChannelHolder,
    completion: sm.c_2<Any?>?,
) : ArityContinuationLambda(3, completion), TernaryFunction<Any?, Any?, Any?, Any?> {
    @JvmField
    var state: Int =
        0

    @JvmField
    var input: DensityDelegate? = null

    @JvmField
    var elapsedMillis: Long = 0

    /**
     * Each invocation builds a new instance that holds its own input and elapsed value, so calls
     * made one after another never share state. p2 must be a PackedFloats, and its packedValue is
     * stored as elapsedMillis.
     */
    override fun invoke2(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val source = p1 as DensityDelegate?
        val elapsed = (p2 as PackedFloats).packedValue
        val completion = p3 as sm.c_2<Any?>?
        val next = LoadingStateCoroutine(scope, visibleState, animationState, completion)
        next.input = source
        next.elapsedMillis = elapsed
        return next.invokeSuspend(UnitValue)
    }

    /**
     * state 0 is the first run and state 1 is the resume after awaitSignal. Any other state
     * throws, because the lambda was resumed without being invoked through invoke2.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = tm.a_2.COROUTINE_SUSPENDED
        val coroutineScope = this.scope
        var outcome = result
        when (this.state) {
            0 -> {
                IntrinsicsUtils.throwIfFailure(outcome)
                val source = this.input
                val elapsed = this.elapsedMillis
                // This block is started before awaiting the input, so it runs alongside the wait
                // rather than after it.
                CoroutineLauncher.runInScope(
                    coroutineScope,
                    null,
                    null,
                    RingSuspendBlock(visibleState, elapsed, animationState, null, 1),
                    3,
                )
                // The state is advanced before awaitSignal may suspend, so that when the coroutine
                // resumes, the outcome is handled in branch 1.
                this.state = 1
                // input must be non-null at this point; a null DensityDelegate throws here before
                // anything waits.
                outcome = source!!.awaitSignal(this)
                if (outcome === suspended) {
                    return suspended
                }
            }

            1 -> {
                IntrinsicsUtils.throwIfFailure(outcome)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // The awaited result must be a Boolean, whether it arrives directly or through resumption;
        // any other type throws a ClassCastException.
        val matches = outcome as Boolean
        CoroutineLauncher.runInScope(
            coroutineScope,
            null,
            null,
            SuspendActionLambda(visibleState, matches, animationState, null),
            3,
        )
        return UnitValue
    }
}
