package share

import app.account.DeviceLocationPair
import app.dalnora.connection.DeviceManager

/** Looks up share codes with the device network [api] for the [director]'s user. */
class ShareCodeQueryInteractor(
    @JvmField val director: DeviceManager,
    @JvmField val api: DeviceLocationPair
)
