package app.itemlist

/**
 * A price of the shop for the user's market, as the item list shows it: the product, its price text
 * and whether the offer is active for this user (users without a Dalnora see every price inactive).
 */
data class MarketPrice(
    val productId: String,
    val price: String,
    val isActive: Boolean,
)
