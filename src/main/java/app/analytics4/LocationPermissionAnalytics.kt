/*
 * Turns each step of a location permission flow into a Firebase Analytics event whose name holds
 * the screen, fine or coarse location and the outcome. Every public method gets its name from
 * buildEventName and then logs it, and the denied, given and enable events can add a Bundle of 0
 * or 1 flags. The class keeps no state besides the FirebaseAnalytics instance, so the methods can
 * be called in any order. A name over 40 characters throws IllegalStateException before anything
 * is logged.
 */
package app.analytics4

import androidx.core.os.bundleOf

import app.analytics2.BeginnersGuide
import app.analytics2.Connectivity
import app.analytics2.DalnoraState
import app.analytics2.Onboarding
import app.analytics2.OutOfRangeSettings
import app.analytics2.RePair
import app.ui.util.logEvent

import com.google.firebase.analytics.FirebaseAnalytics

import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature

class LocationPermissionAnalytics(private val firebaseAnalytics: FirebaseAnalytics) {

    /**
     * Joins the screen prefix, the permission token and the outcome with underscores; for example
     * Onboarding with isFine false and "denied" gives "onboard_coarse_loc_perm_denied", which is
     * 30 characters.
     */
    private fun buildEventName(
        context: DalnoraState,
        isFine: Boolean,
        outcome: String,
    ): String {
        // Exhaustive when with no else, so a new DalnoraState or BeginnersGuideFeature will not
        // compile until it gets a prefix here.
        val screenName = when (context) {
            is BeginnersGuide -> "guide_" + when (context.beginnersGuideFeature) {
                BeginnersGuideFeature.CydaVex -> "ring"
                BeginnersGuideFeature.OutOfRange -> "oor"
            }
            is Connectivity -> "conn_guide"
            is Onboarding -> "onboard"
            is RePair -> "re_pair"
            is OutOfRangeSettings -> "out_of_range"
            else -> throw NoWhenBranchMatchedException()
        }

        val permissionType = if (isFine) {
            "fine_loc_perm"
        } else {
            "coarse_loc_perm"
        }

        val eventName = "${screenName}_${permissionType}_$outcome"

        // The longest name the shown prefixes and outcomes can make is
        // "out_of_range_coarse_loc_perm_explanation", exactly 40 characters, so it passes; a
        // longer prefix, token or outcome would fail here for that screen.
        check(eventName.length <= 40) { "The eventName value exceeds the maximum length of 40 characters: $eventName" }

        return eventName
    }

    /**
     * Logs the "missing" outcome with no parameters.
     */
    fun logMissing(
        permissionAnalyticsContext: DalnoraState,
        isFine: Boolean,
    ) {
        val eventName = buildEventName(
            context = permissionAnalyticsContext,
            isFine = isFine,
            outcome = "missing",
        )

        firebaseAnalytics.logEvent(eventName)
    }

    /**
     * Logs the "explanation" outcome with no parameters.
     */
    fun logExplanation(
        permissionAnalyticsContext: DalnoraState,
        isFine: Boolean,
    ) {
        val eventName = buildEventName(
            context = permissionAnalyticsContext,
            isFine = isFine,
            outcome = "explanation",
        )

        firebaseAnalytics.logEvent(eventName)
    }

    fun logDenied(
        permissionAnalyticsContext: DalnoraState,
        isFine: Boolean,
        doNotAskAgain: Boolean,
    ) {
        val eventName = buildEventName(
            context = permissionAnalyticsContext,
            isFine = isFine,
            outcome = "denied",
        )

        // Only BeginnersGuide adds from_explanation, taken from its isPermissionDetails; every
        // context gets dont_ask_again. Both flags are sent as Int 1 or 0, not as Boolean.
        val params = when (permissionAnalyticsContext) {
            is BeginnersGuide -> {
                bundleOf(
                    "from_explanation" to if (permissionAnalyticsContext.isPermissionDetails) 1 else 0,
                    "dont_ask_again" to if (doNotAskAgain) 1 else 0,
                )
            }

            else -> {
                bundleOf("dont_ask_again" to if (doNotAskAgain) 1 else 0)
            }
        }

        firebaseAnalytics.logEvent(eventName, params)
    }

    /**
     * Logs the "given" outcome, with from_explanation only on BeginnersGuide screens.
     */
    fun logGiven(
        permissionAnalyticsContext: DalnoraState,
        isFine: Boolean,
    ) {
        val eventName = buildEventName(
            context = permissionAnalyticsContext,
            isFine = isFine,
            outcome = "given",
        )

        val params = when (permissionAnalyticsContext) {
            is BeginnersGuide -> {
                bundleOf(
                    "from_explanation" to if (permissionAnalyticsContext.isPermissionDetails) 1 else 0,
                )
            }

            else -> {
                // No Bundle is built for screens other than BeginnersGuide, so null is passed to
                // logEvent.
                null
            }
        }

        firebaseAnalytics.logEvent(eventName, params)
    }

    /**
     * Logs the "settings" outcome with no parameters.
     */
    fun logSettings(
        permissionAnalyticsContext: DalnoraState,
        isFine: Boolean,
    ) {
        val eventName = buildEventName(
            context = permissionAnalyticsContext,
            isFine = isFine,
            outcome = "settings",
        )

        firebaseAnalytics.logEvent(eventName)
    }

    /**
     * Logs the "enable" outcome; its parameters follow the same rule as logGiven.
     */
    fun logEnable(
        permissionAnalyticsContext: DalnoraState,
        isFine: Boolean,
    ) {
        val eventName = buildEventName(
            context = permissionAnalyticsContext,
            isFine = isFine,
            outcome = "enable",
        )

        val params = when (permissionAnalyticsContext) {
            is BeginnersGuide -> {
                bundleOf(
                    "from_explanation" to if (permissionAnalyticsContext.isPermissionDetails) 1 else 0,
                )
            }

            else -> {
                null
            }
        }

        firebaseAnalytics.logEvent(eventName, params)
    }
}
