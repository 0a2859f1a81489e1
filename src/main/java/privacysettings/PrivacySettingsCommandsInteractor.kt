package privacysettings

import app.account.DeviceLocationPair
import app.dalnora.connection.DeviceManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Changes to the signed-in user's privacy settings: applied through the [director] and sent with
 * the device network [api]; the work runs on [dispatcher] within [applicationScope]. Built as the
 * user commands interactor (id 142) is.
 */
class PrivacySettingsCommandsInteractor(
    @JvmField val director: DeviceManager,
    @JvmField val api: DeviceLocationPair,
    @JvmField val applicationScope: CoroutineScope,
    @JvmField val dispatcher: CoroutineDispatcher
)
