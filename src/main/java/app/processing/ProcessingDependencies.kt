/*
 * Bundles the dispatcher, adapter, three value holders and queue binding that processing code
 * receives as one object.
 */
package app.processing

import analytics.AnalyticsAdapter
import app.core.ValueHolder
import app.device4.FirmwareQueryBinding as UploadQueue
import kotlinx.coroutines.CoroutineDispatcher

class ProcessingDependencies(
    val processingDispatcher: CoroutineDispatcher,
    val locationSource: AnalyticsAdapter,
    val historyStore: ValueHolder,
    val pendingStore: ValueHolder,
    val retryStore: ValueHolder,
    val uploadQueue: UploadQueue,
)
