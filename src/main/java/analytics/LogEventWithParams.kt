@file:JvmName("AnalyticsEventsWithParams")

package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the named analytics event with the given name/value pairs as its parameters. */
fun logEventWithParams(analytics: FirebaseAnalytics, name: String, vararg params: Pair<String, Any?>) {
    analytics.logEvent(name, com.google.android.play.core.appupdate.b_2.q(*params))
}
