package app.sync5

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dalnora.pairing.SharedSuspendLambda
import app.ui.screens.ScreenHelpers
class LocationPollingJob(private val source: SyncWorker) {
    // Fetches up to three times. Before each retry it waits 10 s and widens the timeout by 10 s;
    // it stops early once a result is not older than the current timeout.
    suspend fun run() {
        // Timeouts run 30 s, 40 s, then 50 s, and each retry first waits 10 s, so three misses
        // take about 20 s of waiting plus the fetches.
        var timeout = 30.seconds
        var attempt = 0
        while (true) {
            if (attempt > 0) {
                delay(10.seconds)
                timeout += 10.seconds
            }
            val lastFetch = source.callback.fetch(timeout)
            if (lastFetch != null) {
                // Every non-null result is handed on, even one too old to end the loop.
                source.repository.launch(block = SharedSuspendLambda(source, lastFetch, null, 17))
            }
            attempt++
            if (attempt >= 3 || lastFetch != null && ScreenHelpers.elapsedSince(lastFetch) <= timeout) {
                return
            }
        }
    }
}
