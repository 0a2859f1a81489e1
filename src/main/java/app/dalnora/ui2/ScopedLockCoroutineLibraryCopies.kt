// Copies of library internals that no code of the program calls, moved out of ScopedLockCoroutine.kt; left out of the build.
package app.dalnora.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.dalnora.ui2.f1_2
import app.dalnora.ui2.g1_2
import app.dalnora.ui2.i1_2

class ScopedLockCoroutine(
    private val owner: f1_2,
    private val holderSlot: i1_2,
    private val lock: a2.r_2,
    private val action: a2.s,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The scope must carry a Job, or this throws.
        val job = scope.coroutineContext[Job]!!
        val token = g1_2(owner, job)
        // The token is registered before waiting for the mutex.
        i1_2.a(holderSlot, token)
        val mutex = holderSlot.b
        mutex.lock()
        try {
            try {
                return lock(action)
            } finally {
                // Clears the current holder only if it is still this token.
                val atomic = holderSlot.a
                // This retries only while the slot still holds this token. A token installed by
                // another holder is left in place.
                while (!atomic.compareAndSet(token, null) && atomic.get() === token) {
                }
            }
        } finally {
            // The mutex is released after the holder is cleared, even if the action throws.
            mutex.unlock()
        }
    }
}
