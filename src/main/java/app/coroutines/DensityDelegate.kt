/*
 * Wraps a DensityScope by delegation and adds two flags, cancelled and stopped, plus a signal that
 * suspending callers wait on. The mark methods set a flag and touch the signal. awaitSignal waits
 * only while neither flag is set and then reports whether stopped was set.
 */
package app.coroutines

import app.sync.CacheMutex
import app.units.DensityScope
import app.lazy.UnitValue

class DensityDelegate(density: DensityScope) : DensityScope by density {

    val signal = CacheMutex(false)

    var cancelled = false

    var stopped = false

    fun markCancelled() {
        cancelled = true
        if (signal.isCompleted()) signal.complete(null)
    }

    fun markStopped() {
        stopped = true
        if (signal.isCompleted()) signal.complete(null)
    }

    /** Waits for the signal, then clears both flags. */
    suspend fun awaitCompletion(): Any {
        signal.await()
        stopped = false
        cancelled = false
        return UnitValue.unit
    }

    suspend fun awaitSignal(): Boolean {
        if (!stopped && !cancelled) {
            signal.await()
            signal.complete(null)
        }
        return stopped
    }
}
