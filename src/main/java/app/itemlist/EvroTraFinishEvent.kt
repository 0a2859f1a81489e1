package app.itemlist

/**
 * Sent by the footer's "add new device" button; the list screen opens the add-device activity.
 */
object EvroTraFinishEvent : AuthCallback
