// Copies of library internals that no code of the program calls, moved out of DispatchSuspendLambda.kt; left out of the build.
package app.ui

import kotlinx.coroutines.CoroutineScope

class DispatchSuspendLambda(
    val consumed: Boolean,
    val holder: InteropViewHolder,
    val velocity: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The velocity goes into the first argument when consumed and into the second otherwise.
        // The other argument is zero.
        if(!consumed) {
            holder.scrollDispatcher.dispatch(0L, velocity)
        } else {
            holder.scrollDispatcher.dispatch(velocity, 0L)
        }
    }
}
