/*
 * Holds a device manager, a DeviceLocationPair, a coroutine scope and two dispatchers as public
 * properties, and declares no behavior of its own.
 */
package app.devices

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import app.dalnora.connection.DeviceManager
import app.account.DeviceLocationPair

class DeviceStateHolder(
    val manager: DeviceManager,
    val settings: DeviceLocationPair,
    val sink: CoroutineScope,
    val first: CoroutineDispatcher,
    val second: CoroutineDispatcher,
) {
}
