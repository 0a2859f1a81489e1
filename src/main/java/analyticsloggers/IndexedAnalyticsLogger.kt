package analyticsloggers

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs analytics events of one area of the app to Firebase; [kind] names the area: 1 the network
 * sync events, 3 the device and build events (the Xiaomi scan check and the version migration's
 * analytics holder).
 */
class IndexedAnalyticsLogger(
    val firebaseAnalytics: FirebaseAnalytics,
    val kind: Int,
)
