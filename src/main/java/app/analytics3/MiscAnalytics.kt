package app.analytics3

import com.google.firebase.analytics.FirebaseAnalytics

class MiscAnalytics(private val firebaseAnalytics: FirebaseAnalytics)
