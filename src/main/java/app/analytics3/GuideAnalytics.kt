package app.analytics3

import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.util.logEvent
import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature

class GuideAnalytics(private val firebaseAnalytics: FirebaseAnalytics) {
    fun reportGuideSkipped(beginnersGuideFeature: BeginnersGuideFeature) {
        // Each feature needs an event name here, or this when will not compile.
        val name = when (beginnersGuideFeature) {
            BeginnersGuideFeature.CydaVex -> "guide_ring_skipped"
            BeginnersGuideFeature.OutOfRange -> "guide_oor_skipped"
        }
        firebaseAnalytics.logEvent(name)
    }
}
