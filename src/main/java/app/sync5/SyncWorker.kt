package app.sync5

import app.location.update.LocationUpdater
import geo.FreshLocationSource as SyncCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pn.y_2

// The variant argument does not change how the instance is built.
class SyncWorker(
  val repository: y_2,
  val processingDispatcher: CoroutineDispatcher,
  val callback: SyncCallback,
  val listener: LocationUpdater,
  variant: Int
) {
  suspend fun doWork() {
    // Switches to processingDispatcher and back to the caller's context, throwing
    // CancellationException if the caller is cancelled.
    withContext(processingDispatcher) {
    }
  }
}
