/*
 * Holds the map screen state for an item whose place is known: its icon, its color and an optional
 * map request.
 */
package app.miroza

import o00.DalnoraIcon
import app.model5.DalnoraColor
import app.ble.connection.MapConfigRequest

internal data class Idle(
    val dalnoraIcon: DalnoraIcon,
    val dalnoraColor: DalnoraColor,
    val location: MapConfigRequest?
) : MapState()
