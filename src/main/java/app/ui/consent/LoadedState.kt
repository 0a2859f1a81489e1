/*
 * Holds what a loaded location sheet shows: the name, an optional last address, a map request for
 * the last location, and color and icon.
 */
package app.ui.consent

import app.model5.DalnoraColor as TagColor
import app.map.MapConfigRequest
import o00.DalnoraIcon as TagIcon

data class Loaded(
    val dalnoraName: String,
    val lastKnownAddress: String?,
    val lastKnownLocation: MapConfigRequest,
    val dalnoraColor: TagColor,
    val dalnoraIcon: TagIcon,
) : LocationSheetState
