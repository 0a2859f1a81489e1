@file:JvmName("TrackerConnection")

package app.common

import app.dalnora.info.ConnectionState
import app.dalnora.info.TrackerDetails

/** True while the tracker's BLE connection is established. */
fun isConnected(dalnora: TrackerDetails): Boolean = dalnora.connectionState == ConnectionState.CONNECTED
