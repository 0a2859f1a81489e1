package app.analytics3

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * This class declares no members beyond the injected FirebaseAnalytics.
 */
class SettingsAnalytics(@JvmField val firebaseAnalytics: FirebaseAnalytics) {
    /**
     * The form the injection code uses: [kind] numbers the logger that the injected instance
     * serves. Each of these classes is a single logger, so the number selects nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(firebaseAnalytics: FirebaseAnalytics, kind: Int) : this(firebaseAnalytics)
}
