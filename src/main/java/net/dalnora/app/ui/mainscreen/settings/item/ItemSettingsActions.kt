package net.dalnora.app.ui.mainscreen.settings.item

import android.app.Activity
import app.device3.DeviceRegistration
import app.devices.DeviceListStore
import app.devices.DeviceStateHolder
import app.mapping.ModelMapper
import app.viewmodel3.PairViewModel
import l50.SessionStoreRepository
import net.dalnora.domain.device.DeviceId

/*
 * The item settings screen's jobs over its PairViewModel, as the component builds it:
 * first = DispatchHolder(23, session store, device list store) (this phone and its record),
 * second = DispatchHolder(24, session store, device commands) (changes to this phone).
 */

/** This phone's id (from the session) and the store that holds the user's phones. */
class SelectedDeviceSettings(val selectedDevice: SessionStoreRepository, val deviceStore: DeviceListStore)

/** The phone the app runs on and the store to look it up in. */
val PairViewModel.deviceId: SelectedDeviceSettings
    get() = SelectedDeviceSettings(first.primary as SessionStoreRepository, first.secondary as DeviceListStore)

/** The screen's action button adds a new dalnora: it opens the add flow. */
fun PairViewModel.onActionClick(activity: Activity) {
    activity.startActivity(ModelMapper.createAddDalnoraIntent(activity))
}

/**
 * Hides this phone from the map (or shows it again): the phone in the registry (Device.isShared, its
 * stored row's hidden, which DeviceListStore reads as isVisibleOnMap) is saved and synced as a
 * rename is, in the order switched, so the sync sends it. Without a current device id, or with no
 * such phone, nothing changes.
 */
fun PairViewModel.setDeviceHidden(hidden: Boolean) {
    val session = second.primary as SessionStoreRepository
    val manager = (second.secondary as DeviceStateHolder).manager
    val id = session.getDeviceId() ?: return
    val device = manager.dalnoraRepository.getDevice(id.longId) ?: return
    device.isShared = hidden
    manager.updateTracker(device, true)
    manager.deviceUpdater.notifyItemChanged(device)
}

/** The id of the phone of the current session, if signed in. */
fun SessionStoreRepository.currentDeviceId(): DeviceId? = getDeviceId()

/** The phone with [id] in the user's list, or null. */
fun DeviceListStore.find(id: DeviceId): DeviceRegistration? = getDevice(id)

/** A phone hidden from the map. */
val DeviceRegistration.isHidden: Boolean
    get() = !isVisibleOnMap
