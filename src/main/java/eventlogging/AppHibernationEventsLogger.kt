package eventlogging

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics events about the app-hibernation warning. Shares its form with the app's other small
 * event loggers: the analytics instance plus [kind], which tells the merged logger variants apart
 * (0 is the hibernation logger).
 */
class AppHibernationEventsLogger(
    val firebaseAnalytics: FirebaseAnalytics,
    val kind: Int,
)
