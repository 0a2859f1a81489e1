package share

import app.account.DeviceLocationPair
import app.dalnora.connection.DeviceManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The share-code commands (create and accept a code): applied through the [director] and sent with
 * the device network [api]; the work runs on [dispatcher] within [applicationScope]. Built as the
 * user commands interactor (id 142) is.
 */
class ShareCodeCommandsInteractor(
    @JvmField val director: DeviceManager,
    @JvmField val api: DeviceLocationPair,
    @JvmField val applicationScope: CoroutineScope,
    @JvmField val dispatcher: CoroutineDispatcher
)
