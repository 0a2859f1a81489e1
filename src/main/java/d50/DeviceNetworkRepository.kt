package d50

import app.account.DeviceLocationPair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The device side of the server API (id 140).
 * Requests run on [dispatcher] within [scope]; [api] is the network API the component builds for it
 * alone on the work dispatcher with the HTTP client provider.
 */
class DeviceNetworkRepository(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val scope: CoroutineScope,
    @JvmField val api: DeviceLocationPair
)
