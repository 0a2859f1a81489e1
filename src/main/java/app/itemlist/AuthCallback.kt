package app.itemlist

/**
 * What the list footer's two buttons send through the footer callback: add a new device
 * ([EvroTraFinishEvent]) or open the shop ([ShopRequestEvent]).
 */
sealed interface AuthCallback : ItemAction
