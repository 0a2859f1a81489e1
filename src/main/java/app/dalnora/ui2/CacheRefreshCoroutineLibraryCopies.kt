// Copies of library internals that no code of the program calls, moved out of CacheRefreshCoroutine.kt; left out of the build.
package app.dalnora.ui2

import app.coroutines.y1_2
import kotlinx.coroutines.coroutineScope
import app.dalnora.ui2.e0_2
import app.dalnora.ui2.h_2

class CacheRefreshCoroutine(private val owner: e0_2) : suspend (y1_2, y3.b_2) -> Unit {

    override suspend fun invoke(pressScope: y1_2, offset: y3.b_2) {
        val node: h_2 = owner
        // Nothing runs unless C0 is true and x0 is non-null at call time.
        if (node.C0) {
            val source = node.x0
            if (source != null) {
                coroutineScope(ConnectCoroutine(pressScope, offset, source, node))
            }
        }
    }
}
