package g50

import app.account.DeviceSettingsPair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Queries the platform (push) token through the user API (id 63).
 * Requests run on [dispatcher] within [scope]; [api] is the network API the component builds for it
 * alone on the work dispatcher with the HTTP client provider.
 */
class PlatformTokenQueryInteractor(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val scope: CoroutineScope,
    @JvmField val api: DeviceSettingsPair
)
