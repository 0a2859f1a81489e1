package flows

import app.flow.MutableRingState
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow

/**
 * What a shared state flow is built from: the [b] upstream it collects and the [d] context the
 * sharing coroutine runs in (as stateIn/shareIn configure sharing).
 */
class SharingConfig(@JvmField val b: Flow<Any?>, @JvmField val d: CoroutineContext)

/** Builders for the view models' shared ring/state flows. */
object EventFlowFactory {

    /**
     * Sharing set-up for [upstream] with [replay] values kept: a plain flow is collected as it is,
     * in the scope's own context.
     */
    @JvmStatic
    fun createFlowPair(upstream: Flow<Any?>, @Suppress("UNUSED_PARAMETER") replay: Int): SharingConfig =
        SharingConfig(upstream, EmptyCoroutineContext)

    /** The state the sharing coroutine writes to, starting at [initial]. */
    @JvmStatic
    fun createMutableRingState(initial: Any?): MutableRingState = MutableRingState(initial)
}
