package app.reviewprompt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Connects the review prompt to the service instance read from the app's registry (id 68); work
 * runs on [dispatcher] within [appScope].
 */
class ServiceConnector(
    @JvmField val appScope: CoroutineScope,
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val service: Any
)
