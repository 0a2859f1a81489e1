/*
 * Keeps a list of device registrations in a shared flow and rebuilds it whenever an EventBus event
 * changes the devices. The constructor publishes a first snapshot from the manager's repository
 * and then registers for events. Attribute changes, removals, refreshes and share removals rebuild
 * the list through getDevices. Session expiry and logout publish an empty list instead. Because
 * the flow drops the oldest value on overflow, tryEmit never fails, and collectors always see the
 * latest list.
 */
package app.devices

import app.device3.DeviceRegistration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.DeviceAttributeChangedEvent
import events.DeviceRemovedEvent
import events.DevicesRefreshedEvent
import events.SessionExpiredEvent
import events.ShareRemovedEvent
import events.UserLoggedOutEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import net.dalnora.domain.device.DeviceId
import app.dalnora.connection.Device as DeviceImpl
import app.dalnora.connection.DeviceManager
import app.dalnora.connection.SparseArrayIterator
import util.AppHelpers
import app.user.UserId

class DeviceListStore(
    val director: DeviceManager,
    eventBus: EventBus,
) {
    /**
     * With replay 1, a new collector gets the current list at once, without waiting for the next
     * event.
     */
    val devicesState: MutableSharedFlow<List<DeviceRegistration>> = MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun getDevice(id: DeviceId): DeviceRegistration? {
        val device =
            director.dalnoraRepository
                .getDevice(id.longId)
        // Returns null when the repository has no entry for the id; otherwise the entry is
        // converted with the current session's user id.
        return device?.let { AppHelpers.toDeviceModel(it, UserId(director.session.userId)) }
    }

    fun getDevices(): ArrayList<DeviceRegistration> {
        val repository = director.dalnoraRepository
        val devicesList = ArrayList<DeviceImpl?>(repository.devices.size())
        // The item collection is read under the repository's lock
        val items = synchronized(repository) { repository.deviceIterable }
        val iterator = items.iterator() as SparseArrayIterator
        while (iterator.hasNext()) {
            devicesList.add(iterator.next() as DeviceImpl?)
        }
        val devices = ArrayList<DeviceRegistration>(devicesList.size)
        for (device in devicesList) {
            devices.add(AppHelpers.toDeviceModel(device as DeviceImpl, UserId(director.session.userId)))
        }
        return devices
    }

    @Subscribe
    internal fun onDeviceAttributeChanged(dalnoraAttributeChangedEvent: DeviceAttributeChangedEvent) {
        // Events aimed at anything other than a device are ignored and leave the published list
        // unchanged.
        if (dalnoraAttributeChangedEvent.target is DeviceImpl) {
            devicesState.tryEmit(getDevices())
        }
    }

    @Subscribe
    internal fun onDeviceRemoved(deviceRemovedEvent: DeviceRemovedEvent) {
         devicesState.tryEmit(getDevices())
     }

    @Subscribe
    internal fun onDevicesRefreshed(chipolosRefreshEvent: DevicesRefreshedEvent) {
         devicesState.tryEmit(getDevices())
     }

    @Subscribe
    internal fun onSessionExpired(sessionExpiredEvent: SessionExpiredEvent) {
        devicesState.tryEmit(listOf())
    }

    @Subscribe
    internal fun onShareRemoved(shareRemovedEvent: ShareRemovedEvent) {
        val device = shareRemovedEvent.share.item
        // Rebuilds only when the share's item is a device that the repository still holds.
        if (device is DeviceImpl && director.dalnoraRepository.containsItem(device)) {
            devicesState.tryEmit(getDevices())
        }
    }

    @Subscribe
    internal fun onUserLoggedOut(userLoggedOutEvent: UserLoggedOutEvent) {
        devicesState.tryEmit(listOf())
    }

    init {
        // Emitting before registering puts a snapshot in the replay cache before any event handler
        // can emit.
        devicesState.tryEmit(getDevices())
        eventBus.register(this)
    }
}
