package app.itemlist

import app.ui.util.logEvent
import com.google.firebase.analytics.FirebaseAnalytics

/** The item list's analytics events. */
class ItemListAnalytics(@JvmField val firebaseAnalytics: FirebaseAnalytics) {
    /** The empty list's shop ("check the collection") button was tapped. */
    fun trackCheckCollectionButtonTapEvent() {
        firebaseAnalytics.logEvent("check_collection_button_tap")
    }
}
