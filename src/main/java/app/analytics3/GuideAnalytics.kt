package app.analytics3

import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.util.logEvent
import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature

class GuideAnalytics(@JvmField val firebaseAnalytics: FirebaseAnalytics) {
    /**
     * The form the injection code uses: [kind] numbers the logger that the injected instance
     * serves. Each of these classes is a single logger, so the number selects nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(firebaseAnalytics: FirebaseAnalytics, kind: Int) : this(firebaseAnalytics)

    fun reportGuideSkipped(beginnersGuideFeature: BeginnersGuideFeature) {
        // Each feature needs an event name here, or this when will not compile.
        val name = when (beginnersGuideFeature) {
            BeginnersGuideFeature.CydaVex -> "guide_ring_skipped"
            BeginnersGuideFeature.OutOfRange -> "guide_oor_skipped"
        }
        firebaseAnalytics.logEvent(name)
    }
}
