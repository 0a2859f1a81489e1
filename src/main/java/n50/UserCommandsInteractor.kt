package n50

import app.account.DeviceLocationPair
import app.dalnora.connection.DeviceManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Changes to the signed-in user (id 142): applied through the [director] and sent with the device
 * network [api]; the work runs on [dispatcher] within [applicationScope].
 */
class UserCommandsInteractor(
    @JvmField val director: DeviceManager,
    @JvmField val api: DeviceLocationPair,
    @JvmField val applicationScope: CoroutineScope,
    @JvmField val dispatcher: CoroutineDispatcher
)
