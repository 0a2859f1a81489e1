package app.deviceprofile

import android.content.Context
import app.dalnora.connection.Device
import app.dalnora.connection.DeviceManager
import app.device.DeviceIdProvider

/** The phone's own device record, kept in step with the phone. */
object DeviceProfiles {

    /**
     * Refreshes the phone's [device] from the values DeviceManager.createNetDevice reads from the
     * phone (the ones sent to the server for it): name, model, UI theme and app version.
     */
    @JvmStatic
    fun updateDevice(device: Device, context: Context, pushToken: String?, idProvider: DeviceIdProvider) {
        val netDevice = DeviceManager.createNetDevice(context, pushToken, idProvider)
        device.name = netDevice.data.name
        device.model = netDevice.model
        device.uiTheme = netDevice.uiDarkMode
        device.appVersion = netDevice.appVersion
    }
}
