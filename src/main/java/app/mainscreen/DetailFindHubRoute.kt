/*
 * Main-screen route that carries a DalnoraId and an optional StartedFrom; its toString prints them
 * under the DetailFindHub label.
 */
package app.mainscreen

import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.dalnora.DalnoraId

internal data class DetailFindHubRoute(
    val dalnoraId: DalnoraId,
    val startedFrom: StartedFrom?
) : MainScreenRoute() {

    override fun toString(): String = "DetailFindHub(dalnoraId=$dalnoraId, startedFrom=$startedFrom)"
}
