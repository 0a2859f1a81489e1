package app.mainscreen

import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.item.ItemId

/**
 * Where the main screen goes next, published by [MainScreenViewModel.backTarget] and handled by
 * MainScreenCallback case 12: an item detail, the items list, the map, the settings, or the detail
 * of a Dalnora shown in the drawer.
 */
sealed interface BackTarget

/** Opens the detail of [itemId]; [startedFrom] says where it was opened from (null: the main screen). */
data class BackTargetHome(val itemId: ItemId, val startedFrom: StartedFrom?) : BackTarget

/** Shows the items list in the drawer. */
data object ItemsTarget : BackTarget

/** Shows the map with the drawer closed. */
data object MapTarget : BackTarget

/** Shows the settings over the map. */
data object SettingsTarget : BackTarget

/** Opens the expanded detail of the Dalnora [dalnoraId] in the drawer. */
data class BackTargetWrapper(val dalnoraId: DalnoraId, val startedFrom: StartedFrom?) : BackTarget
