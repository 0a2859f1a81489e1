package net.dalnora.app.ui.mainscreen.settings.item

import android.app.Activity
import app.database.NetDeviceRecord
import app.device3.DeviceRegistration
import app.devices.DeviceListStore
import app.devices.DeviceStateHolder
import app.mapping.ModelMapper
import app.viewmodel3.PairViewModel
import database.RealmFactory
import kotlinx.coroutines.launch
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
 * Hides this phone from the map (or shows it again): the stored phone record's hidden column, 1
 * for hidden (DeviceListStore reads it as isVisibleOnMap). Without a current device id nothing
 * changes.
 */
fun PairViewModel.setDeviceHidden(hidden: Boolean) {
    val session = second.primary as SessionStoreRepository
    val commands = second.secondary as DeviceStateHolder
    val id = session.getDeviceId() ?: return
    commands.sink.launch(commands.first) {
        RealmFactory.getRealm().use { realm ->
            realm.executeTransaction {
                it.where(NetDeviceRecord::class.java).equalTo("id", id.longId).findFirst()?.hidden = if (hidden) 1 else 0
            }
        }
    }
}

/** The id of the phone of the current session, if signed in. */
fun SessionStoreRepository.currentDeviceId(): DeviceId? = getDeviceId()

/** The phone with [id] in the user's list, or null. */
fun DeviceListStore.find(id: DeviceId): DeviceRegistration? = getDevice(id)

/** A phone hidden from the map. */
val DeviceRegistration.isHidden: Boolean
    get() = !isVisibleOnMap
