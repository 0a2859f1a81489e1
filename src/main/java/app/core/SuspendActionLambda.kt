package app.core

import app.compat2.IntrinsicsUtils
import app.ui.func.BinaryFunction
import app.coroutine5.CoroutineSingletons
import app.lazy.UnitValue
import kotlin.coroutines.Continuation
import app.coroutine6.ArityContinuationLambda
import kotlinx.coroutines.CoroutineScope
import app.coroutine7.SessionController
import app.platform.CoroutineLauncher
import app.events3.EventRouter
import app.platform.TransformingFlow
import app.flow5.SuspendTask

/**
 * One class backs six suspend lambdas; caseIndex picks the body, and each body is a two-step state
 * machine driven by label.
 */
class SuspendActionLambda(
    val host: ActionHost,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : ArityContinuationLambda(2, completion), BinaryFunction<Any?, Any?, Any?> {
    /**
     * 0 means the body has not run yet and 1 means it is waiting to resume; any other value makes
     * invokeSuspend throw.
     */
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendActionLambda
        if (caseIndex !in 0..4) {
            // This variant never completes normally, so the caller always sees a suspension.
            continuation.invokeSuspend(UnitValue.unit)
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        return continuation.invokeSuspend(UnitValue.unit)
    }

    /**
     * Builds a fresh instance bound to the given completion with the same host and case; any
     * caseIndex outside 0..4 becomes 5, which selects the launching branch.
     */
    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> = when (caseIndex) {
        0 -> SuspendActionLambda(host, completion, 0)
        1 -> SuspendActionLambda(host, completion, 1)
        2 -> SuspendActionLambda(host, completion, 2)
        3 -> SuspendActionLambda(host, completion, 3)
        4 -> SuspendActionLambda(host, completion, 4)
        else -> SuspendActionLambda(host, completion, 5)
    }

    override fun invokeSuspend(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        IntrinsicsUtils.throwIfFailure(value)
                        val controller: SessionController = host.controller
                        // label is set before the call so that a resume after suspension lands in
                        // the state-1 branch.
                        label = 1
                        controller.setEnabled(true, this)
                        if ((UnitValue.unit as Any) === suspended) {
                            return suspended
                        }
                    }
                    // On resume, a failure result is rethrown here instead of reaching the caller
                    // as a value.
                    1 -> IntrinsicsUtils.throwIfFailure(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                UnitValue.unit
            }
            1 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        IntrinsicsUtils.throwIfFailure(value)
                        val controller: SessionController = host.controller
                        label = 1
                        controller.start(this)
                        if ((UnitValue.unit as Any) === suspended) {
                            return suspended
                        }
                    }
                    1 -> IntrinsicsUtils.throwIfFailure(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                UnitValue.unit
            }
            2 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        IntrinsicsUtils.throwIfFailure(value)
                        val controller: SessionController = host.controller
                        label = 1
                        val result = controller.refresh(this)
                        // When refresh suspends, the suspended marker is passed up and the later
                        // resume enters state 1.
                        if (result === suspended) {
                            return suspended
                        }
                    }
                    1 -> IntrinsicsUtils.throwIfFailure(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                UnitValue.unit
            }
            3 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        IntrinsicsUtils.throwIfFailure(value)
                        label = 1
                        val host1 = host
                        // Builds the pipeline ActionSource, then two TransformingFlow stages, then
                        // collects it into an EventRouter; this body finishes only when collect
                        // finishes.
                        val source = androidx.compose.runtime.t_2.J(ActionSource(host1, 7))
                        val transformed = TransformingFlow(source, 5)
                        val filtered = TransformingFlow(transformed, 6)
                        val result = filtered.collect(EventRouter(host1, 15), this)
                        // Any collect result other than the suspended marker is treated as unit.
                        if ((if (result !== suspended) UnitValue.unit else result) === suspended) {
                            return suspended
                        }
                    }
                    1 -> IntrinsicsUtils.throwIfFailure(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                UnitValue.unit
            }
            4 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        IntrinsicsUtils.throwIfFailure(value)
                        val controller: SessionController = host.controller
                        label = 1
                        val result = controller.stop(this)
                        if (result === suspended) {
                            return suspended
                        }
                    }
                    1 -> IntrinsicsUtils.throwIfFailure(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                UnitValue.unit
            }
            else -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        IntrinsicsUtils.throwIfFailure(value)
                        // Launches the task and always reports suspension; this body never
                        // produces a value.
                        val task = SuspendTask(host, null, 18)
                        label = 1
                        CoroutineLauncher.launch(host, task, this)
                        suspended
                    }
                    1 -> {
                        IntrinsicsUtils.throwIfFailure(value)
                        // A normal resume would mean a call that returns Nothing came back, so it
                        // is turned into KotlinNothingValueException.
                        throw KotlinNothingValueException()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
