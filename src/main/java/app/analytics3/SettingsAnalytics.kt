package app.analytics3

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * This class declares no members beyond the injected FirebaseAnalytics.
 */
class SettingsAnalytics(private val firebaseAnalytics: FirebaseAnalytics)
