package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import tracking.trackEvent

/**
 * Logs analytics events for callers written in Java.
 */
object AnalyticsLogger {
    /** Logs the event [name] without parameters. */
    @JvmStatic
    fun logEvent(analytics: FirebaseAnalytics, name: String) {
        trackEvent(analytics, name)
    }
}
