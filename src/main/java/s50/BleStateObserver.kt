package s50

import app.ble.config.BleDalnoraManager
import kotlinx.coroutines.CoroutineScope

/**
 * Watches the BLE side of DeviceManager (id 117): built on the [bleDalnoraManager] of the
 * component's DeviceManager, with [applicationScope] for its work.
 */
class BleStateObserver(
    @JvmField val applicationScope: CoroutineScope,
    @JvmField val bleDalnoraManager: BleDalnoraManager
)
