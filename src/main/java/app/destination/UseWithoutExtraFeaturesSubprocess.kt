/*
 * Holds a required CardStyle named extraDalnoraFeaturesProduct;
 * UseWithoutExtraFeaturesSubprocessSerializer hands that element to CardStyle's own serializer
 * when encoding and decoding.
 */
package app.destination

import kotlinx.serialization.KSerializer

import app.ui.cards.CardStyle
import kotlinx.serialization.Serializable

@Serializable(with = UseWithoutExtraFeaturesSubprocessSerializer::class)
data class UseWithoutExtraFeaturesSubprocess(
    val extraDalnoraFeaturesProduct: CardStyle
) {
    companion object {
        fun serializer(): KSerializer<UseWithoutExtraFeaturesSubprocess> = UseWithoutExtraFeaturesSubprocessSerializer
    }
}
