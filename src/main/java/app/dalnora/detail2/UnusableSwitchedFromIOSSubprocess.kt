package app.dalnora.detail2

import kotlinx.serialization.KSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds only the name. Unlike the other subprocess routes, it carries no DalnoraId.
 */
@Serializable
@SerialName("net.dalnora.app.ui.mainscreen.item.detail.dalnora.findhub.DalnoraDetailFindHubRoute.UnusableSwitchedFromIOSSubprocess")
internal data class UnusableSwitchedFromIOSSubprocess(
    val dalnoraName: String,
) {
    companion object {
        fun serializer(): KSerializer<UnusableSwitchedFromIOSSubprocess> = UnusableSwitchedFromIOSSubprocessSerializer
    }
}
