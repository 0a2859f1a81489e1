/*
 * Runs one pairing coroutine as a three-state machine kept in label. It first reports a
 * PairingStep through completion, then calls into PairingFlow with the same target and completion,
 * and finally returns that call's result. A callee of 0 reports RePairing and calls rePair; any
 * other value reports Searching and calls search.
 */
package app.dalnora.pairing

import continuations.CoroutineFrame
import app.lazy.UnitValue
import app.coroutine6.ArityContinuationLambda
import devices.PairingTarget
import app.ui.func.BinaryFunction
import app.ui.func.UnaryFunction
import pairing.PairingStep
import pairingflow.PairingFlow
import results.ResultChecks
import intrinsics.SuspendMarker

class PairingSuspendLambda(
    val completion: BinaryFunction<Any?, Any?, Any?>,
    val pairingFlow: PairingFlow,
    val payload: PairingTarget,
    suspendContinuation: CoroutineFrame,
    val callee: Int,
) : ArityContinuationLambda(1, suspendContinuation), UnaryFunction<Any?, Any?> {
    var label = 0

    /**
     * Each new frame maps callee to 0 or 1, which keeps the same branch, and starts with label 0.
     */
    override fun create(continuation: CoroutineFrame): CoroutineFrame = PairingSuspendLambda(
        completion,
        pairingFlow,
        payload,
        continuation,
        if (callee == 0) 0 else 1,
    )

    /**
     * Builds a fresh frame for the given continuation and starts it with Unit, so each call runs
     * from state 0.
     */
    override fun invoke(p1: Any?): Any? = (create(p1 as CoroutineFrame) as PairingSuspendLambda).invokeSuspend(UnitValue.unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        return when (callee) {
            0 -> {
                when (label) {
                    0 -> {
                        // Label becomes 1 before the report, so a resume after a suspended report
                        // lands in state 1. If the report does not suspend, control falls through
                        // to the flow call, just as it does from state 1.
                        ResultChecks.throwOnFailure(result)
                        val step = PairingStep.RePairing
                        label = 1
                        if (completion.invoke(step, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Label becomes 2 before the flow call. A direct return from rePair is returned at
                // once, and a later resume comes back in state 2 and returns the resumed value.
                label = 2
                PairingFlow.rePair(pairingFlow, payload, completion, this)
            }
            else -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val step = PairingStep.Searching
                        label = 1
                        if (completion.invoke(step, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                label = 2
                PairingFlow.search(pairingFlow, payload, completion, this)
            }
        }
    }
}
