/*
 * Runs one suspend call for a loaded dalnora state as a hand-built coroutine state machine. The
 * call is chosen by action: 0 rings through mapDalnora.ring, and any other value calls
 * hiddenDalnora.fetchDalnoraState, each with the state's id. invoke casts its arguments to a scope
 * and a completion, builds a fresh instance through create, and starts it with a successful Unit
 * result. invokeSuspend uses label to tell first entry from resumption. The fragment's onPause
 * launches it with action 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.dalnora.detail

import kotlin.coroutines.Continuation as ResumeHandle
import kotlin.coroutines.jvm.internal.SuspendLambda as SuspendTask
import concurrent.TaskScope
import state.ChipoloState
import intrinsics.SuspendMarker
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * One coroutine body for two jobs. Action 0 calls mapDalnora.perform, and any other value calls
 * hiddenDalnora.perform, each with the dalnora's id.
 */
class DalnoraSuspendAction(
    val viewModel: DalnoraDetailViewModel,
    val dalnoraState: ChipoloState,
    continuation: ResumeHandle<*>?,
    val action: Int,
) : SuspendTask(2, continuation as ResumeHandle<Any?>?), (Any?, Any?) -> Any? {
    /**
     * 0 before the call starts, 1 once it has been started; any other value makes invokeSuspend
     * throw.
     */
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as TaskScope
        val completion = p2 as ResumeHandle<*>
        return when (action) {
            0 -> (create(scope, completion) as DalnoraSuspendAction).invokeSuspend(Result.success(Unit))
            else -> (create(scope, completion) as DalnoraSuspendAction).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Each launch gets a new instance with label 0; any nonzero action becomes 1, which takes the
     * same branch.
     */
    override fun create(obj: Any?, completion: ResumeHandle<*>): ResumeHandle<Unit> {
        return when (action) {
            0 -> DalnoraSuspendAction(viewModel, dalnoraState, completion, 0)
            else -> DalnoraSuspendAction(viewModel, dalnoraState, completion, 1)
        } as ResumeHandle<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (action) {
            0 -> {
                val state = SuspendMarker.COROUTINE_SUSPENDED

                when (label) {
                    0 -> {
                        result.getOrThrow()

                        val mapDalnora = viewModel.mapDalnora
                        val mapDalnoraId = dalnoraState.id

                        label = 1

                        // label is set to 1 before the call, so if the call suspends, the
                        // resumption lands in branch 1. COROUTINE_SUSPENDED is returned to the
                        // caller unchanged.
                        if (suspend { mapDalnora.ring(mapDalnoraId) }.startCoroutineUninterceptedOrReturn(this as ResumeHandle<Unit>) === state) return state
                    }

                    // Resumed after suspension: a failed result is rethrown, and otherwise the
                    // task finishes with Unit.
                    1 -> result.getOrThrow()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Reached when the call finished without suspending, or after a successful
                // resumption.
                return Unit
            }

            else -> {
                val state = SuspendMarker.COROUTINE_SUSPENDED

                when (label) {
                    0 -> {
                        result.getOrThrow()

                        val hiddenDalnora = viewModel.hiddenDalnora
                        val hiddenDalnoraId = dalnoraState.id

                        label = 1

                        // Same steps as action 0, with fetchDalnoraState in place of ring.
                        if (suspend { hiddenDalnora.fetchDalnoraState(hiddenDalnoraId) }.startCoroutineUninterceptedOrReturn(this as ResumeHandle<Unit>) === state) return state
                    }

                    1 -> result.getOrThrow()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }
        }
    }
}
