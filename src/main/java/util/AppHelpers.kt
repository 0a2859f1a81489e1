package util

import app.dalnora.connection.Device
import app.database.NetDeviceRecord
import app.device3.DeviceRegistration
import app.device3.UiTheme
import app.map.MapConfigRequest
import app.user.UserId
import database.RealmFactory
import geo.Coordinates
import net.dalnora.domain.device.DeviceId

object AppHelpers {

    /**
     * The registration of a phone in the user's list: the held [device] (name, model, theme,
     * position, last location, hidden from the map: isShared, as its stored row's hidden) with the
     * columns of its stored record (NetDeviceRecord, read from Realm like the other stored records:
     * uuid, os, os version), owned by [owner]. A phone with no stored record gets empty texts.
     */
    @JvmStatic
    fun toDeviceModel(device: Device, owner: UserId): DeviceRegistration {
        var uuid: String? = null
        var os: String? = null
        var osVersion: String? = null
        RealmFactory.getRealm().use { realm ->
            val record = realm.where(NetDeviceRecord::class.java).equalTo("id", device.itemId).findFirst()
            if (record != null) {
                uuid = record.uuid
                os = record.os
                osVersion = record.osVersion
            }
        }
        val location = device.location?.let {
            MapConfigRequest(
                Coordinates(it.latitude, it.longitude),
                it.altitude,
                it.horizontalAccuracy.toLong(),
                it.verticalAccuracy.toLong(),
                it.acquiredAt,
            )
        }
        return DeviceRegistration(
            deviceId = DeviceId(device.itemId),
            uuid = uuid ?: "",
            owner = owner,
            osName = os ?: "",
            osVersion = osVersion ?: "",
            model = device.model ?: "",
            name = device.name ?: "",
            position = device.position,
            uiTheme = UiTheme.entries.firstOrNull { it.themeId == device.uiTheme } ?: UiTheme.SYSTEM,
            isVisibleOnMap = !device.isShared,
            location = location,
        )
    }
}
