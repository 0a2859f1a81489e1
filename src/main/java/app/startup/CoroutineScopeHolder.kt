/*
 * Holds an app-wide CoroutineScope and a replay-free Unit shared flow.
 */
package app.startup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class CoroutineScopeHolder(
    val appCoroutineScope: CoroutineScope,
) {
    val state = MutableSharedFlow<Unit>()
}
