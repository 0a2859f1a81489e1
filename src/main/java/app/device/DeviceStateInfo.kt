package app.device

import android.content.Context

/**
 * The phone's state as the device-state warnings read it, on the application context. Built once
 * by the component and handed to the device-state notification and the warning manager.
 */
class DeviceStateInfo(val context: Context)
