// Kinds of DeviceStateHolder that no file constructs, moved out unchanged so the rest can build; left out of the build.
// updateDevice is called by no file; it needs names that exist nowhere (registry.findById, saveDevice, updateState,
// the item fields active/pendingChange/order, sortItems, store.changes, n40.DevicesChangedEvent).
package app.devices

import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import net.dalnora.domain.device.DeviceId
import app.dalnora.connection.DeviceManager
import app.account.DeviceLocationPair

// ---- class DeviceStateHolder: member updateDevice
    /**
     * An unknown id returns without saving or posting anything.
     */
    fun updateDevice(deviceId: DeviceId, isActive: Boolean) {

        val deviceRegistration =
            manager.registry
                .findById(deviceId.longId) ?: return

        deviceRegistration.active = isActive
        deviceRegistration.pendingChange = null

        with(manager) {
            saveDevice(deviceRegistration, true)
            updateState(false)
            if (!isActive) {
                // Reading and reordering the items happen under the registry lock.
                synchronized(registry) {
                    // Position is 0 for a non-empty registry and -1 for an empty one. With one
                    // item of order 20, a device of order 30 gets 15.
                    val position = min(0, registry.items.size - 1)
                    // An empty registry sets order 10 and skips sorting and notification.
                    if (position < 0) {
                        deviceRegistration.order = 10
                    } else {
                        deviceRegistration.order = if (
                            deviceRegistration.order >
                            registry.items[position].order
                        ) {
                            registry.items[position].order - 5
                        } else {
                            registry.items[position].order + 5
                        }
                        registry.sortItems()
                        registry.store.changes.notifyChanged()
                    }
                }
            }

            // The event is posted for every found device, whether it was activated or deactivated.
            eventBus.post(n40.DevicesChangedEvent())
        }
    }
