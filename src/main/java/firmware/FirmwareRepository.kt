package firmware

import app.dalnora.connection.DeviceManager
import app.ble.connection.BleDalnoraListener
import app.ralbemex.DalnoraBleController

/**
 * What the firmware update screen updates a Dalnora with (ComponentProvider entry 30): the
 * [director], its BLE manager [bleManager], the Dalnora commands and the firmware queries.
 */
class FirmwareRepository(
    @JvmField val director: DeviceManager,
    @JvmField val bleManager: BleDalnoraListener,
    @JvmField val dalnoraCommands: DalnoraBleController,
    @JvmField val firmwareQuery: FirmwareQueryInteractor,
)
