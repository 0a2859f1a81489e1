/*
 * Logs Firebase Analytics events for the permission and device-setting steps other than location,
 * naming each event by screen, setting type and outcome. Each public method builds the name
 * through buildEventName, then logs it, and the denied, given and enable events can add 0 or 1
 * flags when the screen is BeginnersGuide. Passing Location2 makes buildEventName throw
 * IllegalStateException, so no event is logged for it here. This class has no settings outcome,
 * and the only state it holds is the FirebaseAnalytics instance.
 */
package app.analytics4

import androidx.core.os.bundleOf

import app.analytics2.BeginnersGuide
import app.analytics2.Connectivity
import app.analytics2.DalnoraState
import app.analytics2.Onboarding
import app.analytics2.OutOfRangeSettings
import app.analytics2.RePair
import app.guide.actions.AppHibernation
import app.guide.actions.BackgroundLocation
import app.guide.actions.Camera
import app.guide.actions.DeviceSettingType
import app.guide.actions.Location2 as Location
import app.guide.actions.NearbyDevices
import app.guide.actions.Notifications
import app.guide.actions.PhysicalActivity
import app.guide.actions.UnrestrictedBattery
import app.guide.actions.XiaomiAutostart
import app.ui.util.logEvent

import com.google.firebase.analytics.FirebaseAnalytics

import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature

class PermissionAnalytics(private val firebaseAnalytics: FirebaseAnalytics) {

    /**
     * Builds "<screen>_<setting>_<outcome>"; for example RePair with NearbyDevices and "given"
     * gives "re_pair_bt_perm_given", which is 21 characters.
     */
    private fun buildEventName(
        context: DalnoraState,
        permission: DeviceSettingType,
        outcome: String,
    ): String {
        // Exhaustive over DalnoraState and BeginnersGuideFeature, so any new case needs a screen
        // prefix here.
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

        // Each DeviceSettingType subtype listed maps to one short token. Location2 fails through
        // error() with IllegalStateException, and any other subtype falls to
        // NoWhenBranchMatchedException, so a new setting type needs its own branch here.
        val permissionType = when (permission) {
            is Notifications -> "notif_perm"
            is BackgroundLocation -> "bg_loc_perm"
            is PhysicalActivity -> "motion_perm"
            is NearbyDevices -> "bt_perm"
            is Camera -> "camera_perm"
            is UnrestrictedBattery -> "unr_batt_perm"
            is XiaomiAutostart -> "xiaomi_as_perm"
            is AppHibernation -> "app_hib_perm"
            is Location -> error("Location permission event creation is not allowed here.")
            else -> throw NoWhenBranchMatchedException()
        }

        val eventName = "${screenName}_${permissionType}_$outcome"

        // The worst case is "out_of_range_xiaomi_as_perm_explanation", which is 39 characters. Any
        // longer permission or screen token must keep its total within 40.
        check(eventName.length <= 40) { "The eventName value exceeds the maximum length of 40 characters: $eventName" }

        return eventName
    }

    /**
     * Logs the "missing" outcome with no parameters.
     */
    fun logMissing(
        permissionAnalyticsContext: DalnoraState,
        permission: DeviceSettingType,
    ) {
        val eventName = buildEventName(
            context = permissionAnalyticsContext,
            permission = permission,
            outcome = "missing",
        )

        firebaseAnalytics.logEvent(eventName)
    }

    /**
     * Logs the "explanation" outcome with no parameters.
     */
    fun logExplanation(
        permissionAnalyticsContext: DalnoraState,
        permission: DeviceSettingType,
    ) {
        val eventName = buildEventName(
            context = permissionAnalyticsContext,
            permission = permission,
            outcome = "explanation",
        )

        firebaseAnalytics.logEvent(eventName)
    }

    fun logDenied(
        permissionAnalyticsContext: DalnoraState,
        permission: DeviceSettingType,
        doNotAskAgain: Boolean,
    ) {
        val eventName = buildEventName(
            context = permissionAnalyticsContext,
            permission = permission,
            outcome = "denied",
        )

        // dont_ask_again is sent for every screen and from_explanation only for BeginnersGuide,
        // both as Int 1 or 0.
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

    fun logGiven(
        permissionAnalyticsContext: DalnoraState,
        permission: DeviceSettingType,
    ) {
        val eventName = buildEventName(
            context = permissionAnalyticsContext,
            permission = permission,
            outcome = "given",
        )

        // Screens other than BeginnersGuide log "given" with a null Bundle.
        val params = when (permissionAnalyticsContext) {
            is BeginnersGuide -> {
                bundleOf("from_explanation" to if (permissionAnalyticsContext.isPermissionDetails) 1 else 0)
            }

            else -> {
                null
            }
        }

        firebaseAnalytics.logEvent(eventName, params)
    }

    fun logEnable(
        permissionAnalyticsContext: DalnoraState,
        permission: DeviceSettingType,
    ) {
        val eventName = buildEventName(
            context = permissionAnalyticsContext,
            permission = permission,
            outcome = "enable",
        )

        // Same parameter rule as logGiven: from_explanation for BeginnersGuide and null otherwise.
        val params = when (permissionAnalyticsContext) {
            is BeginnersGuide -> {
                bundleOf("from_explanation" to if (permissionAnalyticsContext.isPermissionDetails) 1 else 0)
            }

            else -> {
                null
            }
        }

        firebaseAnalytics.logEvent(eventName, params)
    }
}
