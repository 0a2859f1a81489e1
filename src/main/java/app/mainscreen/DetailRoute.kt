/*
 * Main-screen route for an ItemId and an optional StartedFrom; its toString prints them under the
 * Detail label.
 */
package app.mainscreen

import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.item.ItemId

internal data class DetailRoute(
    val itemId: ItemId,
    val startedFrom: StartedFrom?
) : MainScreenRoute() {

    override fun toString(): String = "Detail(itemId=$itemId, startedFrom=$startedFrom)"
}
