package app.tracking

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The Firebase Analytics instance a screen or check logs its events to. Hilt builds one per
 * injected fragment (HiltFragmentBase) from the app component's analytics provider; callers log
 * through [firebaseAnalytics].
 */
class AnalyticsEventTracker(val firebaseAnalytics: FirebaseAnalytics)
