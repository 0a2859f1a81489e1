package app.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs analytics events with parameters for callers written in Java.
 */
object AnalyticsExtensions {
    /** Logs the event [name] with [params] as its parameters (name to value). */
    @JvmStatic
    fun logEvent(analytics: FirebaseAnalytics, name: String, vararg params: Pair<String, Any?>) {
        analytics.logEvent(name, bundleOf(*params))
    }
}
