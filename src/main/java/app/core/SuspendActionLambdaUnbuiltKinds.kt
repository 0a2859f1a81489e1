// Kinds of SuspendActionLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved from app/core/SuspendActionLambda.kt (session 5, X4): every case of invokeSuspend's `when (caseIndex)`. No Kotlin
// or Java file constructs app.core.SuspendActionLambda (app.flow2.SuspendActionLambda is another class); only its own
// create() builds one. They need ActionHost, SessionController (setEnabled/start/refresh/stop), ActionSource,
// EventRouter, CoroutineLauncher.launch(host, task, cont) and SuspendTask(host, null, 18), which exist nowhere as used.
package app.core

import app.compat2.IntrinsicsUtils
import app.coroutine5.CoroutineSingletons
import app.lazy.UnitValue
import app.coroutine7.SessionController
import app.platform.CoroutineLauncher
import app.events3.EventRouter
import app.platform.TransformingFlow
import app.flow5.SuspendTask

private fun SuspendActionLambda.invokeSuspendUnbuiltKinds(value: Any?): Any? {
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
