package app.analytics4

import com.google.firebase.analytics.FirebaseAnalytics

/** Logs screen analytics to [firebaseAnalytics]; built by the component (id 149). */
class ScreenLogger(@JvmField val firebaseAnalytics: FirebaseAnalytics)
