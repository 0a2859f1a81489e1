package app.destination

import kotlinx.serialization.KSerializer

import app.ui.cards.CardStyle
import kotlinx.serialization.Serializable

/**
 * Serialized through DalnoraFoundSerializer, which requires extraDalnoraFeaturesProduct to be
 * present.
 */
@Serializable(with = DalnoraFoundSerializer::class)
data class DalnoraFound(
    val extraDalnoraFeaturesProduct: CardStyle
) {
    companion object {
        fun serializer(): KSerializer<DalnoraFound> = DalnoraFoundSerializer
    }
}
