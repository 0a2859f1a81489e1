/*
 * Serves as a coroutine block that returns the result of a Deferred it is given, with an optional
 * fixed pause first.
 */
package app.dalnora.pairing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/** Awaits the pending result, optionally waiting seven seconds first. */
class DelayedRetryCoroutine<T>(
    private val pollingTask: Deferred<T>,
    private val withDelay: Boolean,
) : suspend (CoroutineScope) -> T {

    override suspend fun invoke(scope: CoroutineScope): T {
        if (withDelay) {
            // A task already running keeps working during the pause; await then returns its value
            // or rethrows its failure.
            delay(7.seconds)
        }
        return pollingTask.await()
    }
}
