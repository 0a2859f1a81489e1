/*
 * Navigation route for the Find Hub detail screen, with a fixed SerialName and DalnoraId encoded
 * through DalnoraIdSerializer.
 */
package app.dalnora.detail2

import kotlinx.serialization.KSerializer

import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.StartedFrom
import net.dalnora.domain.dalnora.DalnoraId

@Serializable
@SerialName("net.dalnora.app.ui.mainscreen.item.detail.dalnora.findhub.DalnoraDetailFindHubRoute.DetailFindHub")
internal data class DetailFindHub(
    @Serializable(with = DalnoraIdSerializer::class)
    val dalnoraId: DalnoraId,
    val startedFrom: StartedFrom,
) {
    companion object {
        /**
         * Hands out DetailFindHubSerializer; the view model decodes this route with toRoute,
         * mapping DalnoraId to DalnoraIdNavType.
         */
        fun serializer(): KSerializer<DetailFindHub> = DetailFindHubSerializer
    }
}
