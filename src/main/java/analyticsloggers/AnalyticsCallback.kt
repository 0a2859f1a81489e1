package analyticsloggers

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The analytics of the application's start steps, over Firebase; [kind] 0 is the one the
 * application hands to its start-up steps (AppInitializer.analytics).
 */
class AnalyticsCallback(
    val firebaseAnalytics: FirebaseAnalytics,
    val kind: Int,
)
