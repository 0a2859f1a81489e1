package app.analytics4

import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the app's analytics events to [firebaseAnalytics]; built by the component (id 141). */
class EventLogger(@JvmField val firebaseAnalytics: FirebaseAnalytics)
