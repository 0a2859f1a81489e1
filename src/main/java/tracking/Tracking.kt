package tracking

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the analytics event [name] without parameters.
 */
fun trackEvent(analytics: FirebaseAnalytics, name: String) {
    analytics.logEvent(name, null)
}

/**
 * Logs the analytics event [name] with [params]. Whole numbers are sent as long, other numbers as
 * double and anything else as its string; a null value leaves its parameter out.
 */
fun trackEventWithParams(analytics: FirebaseAnalytics, name: String, vararg params: Pair<String, Any?>) {
    val bundle = Bundle()
    for ((key, value) in params) {
        when (value) {
            null -> {}
            is Int -> bundle.putLong(key, value.toLong())
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putLong(key, value.toLong())
            is Byte -> bundle.putLong(key, value.toLong())
            is Float -> bundle.putDouble(key, value.toDouble())
            is Double -> bundle.putDouble(key, value)
            else -> bundle.putString(key, value.toString())
        }
    }
    analytics.logEvent(name, bundle)
}
