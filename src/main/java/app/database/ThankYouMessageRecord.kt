package app.database

import io.realm.i1_2

/**
 * Stored thank-you message (DbThankYouMessage); dates are epoch millis.
 */
open class ThankYouMessageRecord : i1_2() {
    var firstShowAt: Long = 0L
    var read: Boolean = false
    var lastNotifiedAt: Long? = null
}
