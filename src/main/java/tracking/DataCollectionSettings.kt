package tracking

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Keeps analytics and diagnostics data collection in step with the user's setting
 * (MainApplication's analyticsAndDiagnosticsControl). ItemStateCollector kind 24 applies each
 * setting value: the same flag goes to [firebaseAnalytics], Crashlytics and the Firebase default.
 */
class DataCollectionSettings(@JvmField val firebaseAnalytics: FirebaseAnalytics)
