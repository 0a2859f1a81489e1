package ringtone

import app.account.DeviceLocationPair
import app.dalnora.connection.DeviceManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The ringtone commands (choose and transfer a Dalnora's ringtone): applied through the [director]
 * and sent with the device network [api]; the work runs on [dispatcher] within [applicationScope].
 * Built as the user commands interactor (id 142) is.
 */
class RingtoneCommandsInteractor(
    @JvmField val director: DeviceManager,
    @JvmField val api: DeviceLocationPair,
    @JvmField val applicationScope: CoroutineScope,
    @JvmField val dispatcher: CoroutineDispatcher
)
