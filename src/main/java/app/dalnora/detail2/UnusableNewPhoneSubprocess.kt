/*
 * Serializable route carrying a Dalnora's id and display name, sharing the
 * DalnoraDetailFindHubRoute SerialName prefix with DetailFindHub.
 */
package app.dalnora.detail2

import kotlinx.serialization.KSerializer

import app.dalnora.info.DalnoraIdSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.dalnora.domain.dalnora.DalnoraId

/**
 * DalnoraId goes through DalnoraIdSerializer. The SerialName stays fixed even if this class is
 * renamed.
 */
@Serializable
@SerialName("net.dalnora.app.ui.mainscreen.item.detail.dalnora.findhub.DalnoraDetailFindHubRoute.UnusableNewPhoneSubprocess")
internal data class UnusableNewPhoneSubprocess(
    @Serializable(with = DalnoraIdSerializer::class)
    val dalnoraId: DalnoraId,
    val dalnoraName: String,
) {
    companion object {
        /**
         * Supplies UnusableNewPhoneSubprocessSerializer as this route's serializer.
         */
        fun serializer(): KSerializer<UnusableNewPhoneSubprocess> = UnusableNewPhoneSubprocessSerializer
    }
}
