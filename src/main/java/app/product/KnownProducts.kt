package app.product

import net.dalnora.domain.dalnora.entity.DalnoraProductId

/**
 * True for the product ids the app knows (POP, LOOP, LOOP_MERCEDES_BENZ and CARD_V2, the ones it
 * has a name and model for); any other id is an unknown product, as the product screen's
 * "Unknown Dalnora product ID" check treats it.
 */
fun isKnownProduct(productId: DalnoraProductId): Boolean =
    productId == DalnoraProductId.POP ||
        productId == DalnoraProductId.LOOP ||
        productId == DalnoraProductId.LOOP_MERCEDES_BENZ ||
        productId == DalnoraProductId.CARD_V2
