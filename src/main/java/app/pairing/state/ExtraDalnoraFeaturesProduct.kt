package app.pairing.state

import app.dalnora.connection.DalnoraModel
import app.dalnora.info.DalnoraInfo
import app.devices.FlowDispatcher
import app.ui.cards.CardStyle
import app.ui.cards.CardV2
import app.ui.cards.Loop
import app.ui.cards.LoopPartnerEdition
import app.ui.cards.Pop
import chipoloproduct.KnownProduct
import kotlinx.coroutines.flow.firstOrNull
import net.dalnora.domain.dalnora.DalnoraId

/**
 * The extra-features product (ExtraDalnoraFeaturesProduct: CardV2, Loop, LoopMercedesBenz, Pop) of the dalnora
 * [request] details, in the dalnora's colours; null when the request yields no details or the
 * model has no extra features.
 */
suspend fun BeginnersGuideFeatureEligibility.getExtraDalnoraFeaturesProduct(id: DalnoraId, request: FlowDispatcher): CardStyle? {
    val details = request.firstOrNull() as DalnoraInfo? ?: return null
    val product = details.product as? KnownProduct ?: return null
    val color = details.color.rgb.toInt()
    return when (product.model) {
        DalnoraModel.CARD_V2 -> CardV2(color)
        DalnoraModel.LOOP -> Loop(color, details.color.rgbSecondary.toInt())
        DalnoraModel.LOOP_MERCEDES_BENZ -> LoopPartnerEdition(color)
        DalnoraModel.POP -> Pop(color)
        else -> null
    }
}
