package events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Publishes the failed background scans as [events]; on Xiaomi phones tasks.SuspendTask kind 6
 * collects them and logs "xiaomi_bg_scan_failed" for each. [report] takes one failure (the scan's
 * error); a failure reported while nobody collects is dropped.
 */
class XiaomiScanFailedReporter : EventBus {

    private val failures = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    override val events: Flow<Any?> = failures

    fun report(error: Any?) {
        failures.tryEmit(error)
    }
}
