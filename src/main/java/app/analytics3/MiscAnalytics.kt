package app.analytics3

import com.google.firebase.analytics.FirebaseAnalytics

class MiscAnalytics(@JvmField val firebaseAnalytics: FirebaseAnalytics) {
    /**
     * The form the injection code uses: [kind] numbers the logger that the injected instance
     * serves. Each of these classes is a single logger, so the number selects nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(firebaseAnalytics: FirebaseAnalytics, kind: Int) : this(firebaseAnalytics)
}
