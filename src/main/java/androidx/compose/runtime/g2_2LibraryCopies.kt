// Copies of library internals that no code of the program calls, moved out of g2_2.kt; left out of the build.
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import priority.RequestPriorityContinuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class g2_2(val X: CoroutineContext) : CoroutineScope, d2_2 {
    @Volatile
    var Z: CoroutineContext? = null
    val Y: g2_2 = this

    override fun a() {
        d()
    }

    override fun b() {
        d()
    }

    override fun c() {
    }

    // Cancels the created context, or marks the scope so a later context starts cancelled.
    fun d() {
        // This is the same lock the getter takes, so cancelling and creating the context cannot
        // interleave.
        synchronized(Y) {
            val context = Z
            if (context == null) {
                // No context exists yet, so k0 is stored and the getter will build its Job already
                // cancelled.
                Z = k0
            } else {
                context.cancel(l0_2(0))
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() {
            var context = Z
            // Fast path without the lock; Z is volatile, so a published context is visible here.
            if (context == null || context === k0) {
                val priority = X[RequestPriorityContinuation.Key] as RequestPriorityContinuation?
                val overlay: CoroutineContext = if (priority != null) f2_2(priority, this) else EmptyCoroutineContext
                synchronized(Y) {
                    // Re-read under the lock, because another thread may have created or cancelled
                    // the context since the first read.
                    context = Z
                    if (context == null) {
                        val parent = X
                        // A child Job: cancelling this scope leaves the parent running, but the
                        // parent's cancellation reaches it.
                        context = parent + Job(parent[Job]) + EmptyCoroutineContext + overlay
                    } else if (context === k0) {
                        val parent = X
                        val job = Job(parent[Job])
                        job.cancel(l0_2(0))
                        context = parent + job + EmptyCoroutineContext + overlay
                    }
                    Z = context
                }
            }
            return context!!
        }

    companion object {
        // Marks a scope that was cancelled before its context was created.
        val k0: j_2 = j_2()
    }
}
