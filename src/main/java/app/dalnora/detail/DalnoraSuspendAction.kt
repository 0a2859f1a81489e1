package app.dalnora.detail

import continuation.ResumeHandle
import coroutine.SuspendTask
import app.ui.func.BinaryFunction
import concurrent.TaskScope
import results.ResultChecks
import state.ChipoloState
import intrinsics.SuspendMarker

/**
 * One coroutine body for two jobs. Action 0 calls mapDalnora.perform, and any other value calls
 * hiddenDalnora.perform, each with the dalnora's id.
 */
class DalnoraSuspendAction(
    val viewModel: DalnoraDetailViewModel,
    val dalnoraState: ChipoloState,
    continuation: ResumeHandle<*>?,
    val action: Int,
) : SuspendTask(2, continuation), BinaryFunction {
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as TaskScope
        val completion = p2 as ResumeHandle<*>
        return when (action) {
            0 -> (create(scope, completion) as DalnoraSuspendAction).execute(Unit)
            else -> (create(scope, completion) as DalnoraSuspendAction).execute(Unit)
        }
    }

    override fun create(obj: Any?, completion: ResumeHandle<*>): ResumeHandle<*> {
        // The copy keeps the action, except that any non-zero value becomes 1, which runs the same
        // branch.
        return when (action) {
            0 -> DalnoraSuspendAction(viewModel, dalnoraState, completion, 0)
            else -> DalnoraSuspendAction(viewModel, dalnoraState, completion, 1)
        }
    }

    override fun execute(result: Any?): Any? {
        when (action) {
            0 -> {
                val state = SuspendMarker.COROUTINE_SUSPENDED

                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)

                        val mapDalnora = viewModel.mapDalnora
                        val mapDalnoraId = dalnoraState.dalnora.id

                        // Set before the call so that a resume after suspension goes to branch 1
                        // instead of calling perform again.
                        label = 1

                        // COROUTINE_SUSPENDED from perform means this task will be resumed later,
                        // so the marker is passed up unchanged.
                        if (mapDalnora.perform(mapDalnoraId, this) === state) return state
                    }

                    // Resumed after suspension: a failed result is rethrown, and otherwise the
                    // task finishes with Unit.
                    1 -> ResultChecks.throwIfFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }

            else -> {
                val state = SuspendMarker.COROUTINE_SUSPENDED

                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(result)

                        val hiddenDalnora = viewModel.hiddenDalnora
                        val hiddenDalnoraId = dalnoraState.dalnora.id

                        label = 1

                        if (hiddenDalnora.perform(hiddenDalnoraId, this) === state) return state
                    }

                    1 -> ResultChecks.throwIfFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                return Unit
            }
        }
    }
}
