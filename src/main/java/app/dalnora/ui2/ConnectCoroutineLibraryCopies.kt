// Copies of library internals that no code of the program calls, moved out of ConnectCoroutine.kt; left out of the build.
package app.dalnora.ui2

import app.coroutines.m2_2
import app.coroutines.y1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import app.dalnora.ui2.h_2

class ConnectCoroutine(
    private val pressScope: y1_2,
    private val offset: y3.b_2,
    private val source: c2.k,
    private val node: h_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The waiter runs concurrently while the wait below suspends until the press scope ends.
        val waiter = scope.launch(block = m2_2(node, offset, source, null, 3))
        val released = pressScope.e()

        // An inactive waiter means it has already finished.
        if (!waiter.isActive) {
            // The press was already emitted: finish it with a release or a cancel.
            val current = node.I0
            if (current != null) {
                // A true result sends n_2, and false sends l.
                val outgoing: c2.j_2 = if (released) c2.n_2(current) else c2.l(current)
                source.emit(outgoing)
            }
            node.I0 = null
            return
        }

        // Joining the waiter guarantees it cannot emit after this point.
        waiter.cancelAndJoin()
        // If the press was cancelled before being emitted, nothing is sent.
        if (!released) {
            node.I0 = null
            return
        }

        // The press ended before it was emitted: emit both press and release now.
        val press = c2.m_2(offset)
        val release = c2.n_2(press)
        source.emit(press)
        source.emit(release)
        // I0 is cleared on every path.
        node.I0 = null
    }
}
