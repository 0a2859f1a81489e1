package pn

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/**
 * A job whose completion can be awaited or observed.
 */
interface c1_2 : Job {
    /** Suspends until this job has completed, normally or not. */
    suspend fun P() {
        join()
    }

    /**
     * Runs [handler] once this job has completed, with the failure cause or null, and returns a
     * handle that unregisters it.
     */
    fun r0(handler: dn.c_2): DisposableHandle = invokeOnCompletion { cause -> handler.h(cause) }
}
