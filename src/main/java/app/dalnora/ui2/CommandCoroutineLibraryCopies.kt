// Copies of library internals that no code of the program calls, moved out of CommandCoroutine.kt; left out of the build.
package app.dalnora.ui2

import kotlinx.coroutines.CoroutineScope
import app.dalnora.ui2.h_2

class CommandCoroutine(
    private val device: h_2,
    private val value: c2.m_2,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // x0 is read when the coroutine runs, not when it was launched. A null skips sending.
        val channel = device.x0
        if (channel != null) {
            when (mode) {
                // Modes 0 and 1 behave identically.
                0, 1 -> channel.emit(c2.l(value))
                2 -> channel.emit(value)
                else -> channel.emit(c2.n_2(value))
            }
        }
    }
}
