/*
 * Serializable route with a Dalnora's id and name, laid out like UnusableNewPhoneSubprocess: the
 * id goes through DalnoraIdSerializer and the SerialName is fixed.
 */
package app.dalnora.detail2

import kotlinx.serialization.KSerializer

import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.dalnora.domain.dalnora.DalnoraId

@Serializable
@SerialName("net.dalnora.app.ui.mainscreen.item.detail.dalnora.findhub.DalnoraDetailFindHubRoute.UnusableRemovedFromFindHubSubprocess")
internal data class UnusableRemovedFromFindHubSubprocess(
    @Serializable(with = DalnoraIdSerializer::class)
    val dalnoraId: DalnoraId,
    val dalnoraName: String,
) {
    companion object {
        /**
         * Supplies UnusableRemovedFromFindHubSubprocessSerializer as this route's serializer.
         */
        fun serializer(): KSerializer<UnusableRemovedFromFindHubSubprocess> = UnusableRemovedFromFindHubSubprocessSerializer
    }
}
