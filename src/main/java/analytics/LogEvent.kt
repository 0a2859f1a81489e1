@file:JvmName("AnalyticsEvents")

package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the named analytics event without parameters. */
fun logEvent(analytics: FirebaseAnalytics, name: String) {
    analytics.logEvent(name, null)
}

/** Logs the named analytics event without parameters, called on the analytics instance. */
@JvmName("logEventOn")
fun FirebaseAnalytics.logEvent(name: String) {
    this.logEvent(name, null)
}
