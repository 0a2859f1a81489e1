package app.destination

import app.ui.cards.CardStyle
import kotlinx.serialization.Serializable

/**
 * Serialized through UseWithoutExtraFeaturesSubprocessSerializer, where the CardStyle property is
 * required.
 */
@Serializable(with = UseWithoutExtraFeaturesSubprocessSerializer::class)
data class UseWithoutExtraFeaturesSubprocess(
    val extraDalnoraFeaturesProduct: CardStyle
)
