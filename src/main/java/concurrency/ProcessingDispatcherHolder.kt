package concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher processing work runs on: the default dispatcher, as SwitchingProvider id 147 uses. */
object ProcessingDispatcherHolder {
    @JvmField
    val processingDispatcher: CoroutineDispatcher = Dispatchers.Default
}
