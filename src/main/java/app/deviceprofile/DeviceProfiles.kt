package app.deviceprofile

import android.content.Context
import app.dalnora.connection.Device
import app.dalnora.connection.DeviceManager
import app.device.DeviceIdProvider

/** The phone's own device record, kept in step with the phone. */
object DeviceProfiles {

    /**
     * Refreshes the phone's [device] from the values DeviceManager.createNetDevice reads from the
     * phone (the ones sent to the server for it): model, UI theme and app version, and its [pushToken] (kept in
     * the device's color, the stored record's push token, which the sync sends). Its name stays the
     * user's (the phone's settings rename it); the phone's own name is only its first one, at sign-in.
     */
    @JvmStatic
    fun updateDevice(device: Device, context: Context, pushToken: String?, idProvider: DeviceIdProvider) {
        val netDevice = DeviceManager.createNetDevice(context, pushToken, idProvider)
        device.model = netDevice.model
        device.uiTheme = netDevice.uiDarkMode
        device.appVersion = netDevice.appVersion
        device.color = pushToken
    }
}
