package i50

import app.account.DeviceAlertPair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The Dalnora side of the server API (id 148).
 * Requests run on [dispatcher] within [scope]; [api] is the network API the component builds for it
 * alone on the work dispatcher with the HTTP client provider.
 */
class DalnoraNetworkRepository(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val scope: CoroutineScope,
    @JvmField val api: DeviceAlertPair
)
