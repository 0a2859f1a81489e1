package app.itemlist

/**
 * Sent by the footer's "get more" button; the list screen opens the shop page.
 */
object ShopRequestEvent : AuthCallback
