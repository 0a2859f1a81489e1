package v40

import app.account.DeviceLocationPair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Syncs devices with the server (id 152).
 * Requests run on [dispatcher] within [scope]; [api] is the network API the component builds for it
 * alone on the work dispatcher with the HTTP client provider.
 */
class DeviceSyncRepository(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val scope: CoroutineScope,
    @JvmField val api: DeviceLocationPair
)
