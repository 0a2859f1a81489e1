package authentication

import app.account.DeviceLocationPair
import app.dalnora.connection.DeviceManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The sign-in and sign-out commands of the signed-in user: applied through the [director] and sent
 * with the device network [api]; the work runs on [dispatcher] within [applicationScope]. Built as
 * the user commands interactor (id 142) is.
 */
class AuthenticationCommandsInteractor(
    @JvmField val director: DeviceManager,
    @JvmField val api: DeviceLocationPair,
    @JvmField val applicationScope: CoroutineScope,
    @JvmField val dispatcher: CoroutineDispatcher
)
