package events

import kotlinx.coroutines.flow.Flow

/**
 * A reporter that publishes what it reports as a flow, e.g. the Xiaomi scan-failed reporter whose
 * [events] are the failed background scans (tasks.SuspendTask kind 6 collects them for analytics).
 */
interface EventBus {
    val events: Flow<Any?>
}
