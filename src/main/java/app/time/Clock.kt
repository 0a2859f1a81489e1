package app.time

import java.util.Date
import logging.LogLevel

/**
 * DeviceManager's source of the current time and of the Wi-Fi state that is stored with a
 * chipolo's last-seen time.
 */
interface Clock {
    fun now(): Date

    fun getWifiState(): LogLevel
}
