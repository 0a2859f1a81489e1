package app.common.util

import logging.LogLevel

/**
 * Labels under which states are stored in the database.
 */
object StateLabels {

    /** The label stored for a Wi-Fi state in wifi_state_at_last_seen: the constant's name. */
    @JvmStatic
    fun wifiStateLabel(state: LogLevel): String = state.name
}
