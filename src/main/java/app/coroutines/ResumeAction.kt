package app.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that runs [resume]; both values of [interior] do the same work.
 */
class ResumeAction(
    val resume: PendingAction,
    val interior: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Either value of interior runs resume.execute() exactly once per invocation.
        when (interior) {
            0 -> resume.execute()
            else -> resume.execute()
        }
    }
}
