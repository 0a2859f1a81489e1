package app.message.update

import androidx.lifecycle.j1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.message.ThankYouMessage

internal class UpgradeStarter(
    private val appScope: CoroutineScope,
    private val viewModelStore: j1_2,
) {
    /**
     * Runs in appScope, so cancelling the waiting caller leaves this job running.
     */
    suspend fun run(message: ThankYouMessage) = appScope.launch {
        // Content of any other type throws ClassCastException.
        val filteredFeedWidget = (message.feedFilteredContent as UpgradeFeedContent)
        val dalnoraId = filteredFeedWidget.oldDalnoraId
        val movingDestination = filteredFeedWidget.movingDestination
        logDebug { "Preparing upgrade from $dalnoraId to moving destination: $movingDestination" }
    }.join()

}
