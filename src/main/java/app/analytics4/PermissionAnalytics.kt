package app.analytics4

import androidx.core.os.bundleOf

import app.analytics2.DalnoraState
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

/**
 * Uses the same naming scheme as LocationPermissionAnalytics for every device setting type except
 * Location.
 */
class PermissionAnalytics(private val firebaseAnalytics: FirebaseAnalytics) {

    private fun buildEventName(
        context: DalnoraState,
        permission: DeviceSettingType,
        outcome: String,
    ): String {
        // Exhaustive over DalnoraState and BeginnersGuideFeature, so any new case needs a screen
        // prefix here.
        val screenName = when (context) {
            is DalnoraState.BeginnersGuide -> "guide_" + when (context.beginnersGuideFeature) {
                BeginnersGuideFeature.CydaVex -> "ring"
                BeginnersGuideFeature.OutOfRange -> "oor"
            }
            DalnoraState.Connectivity -> "conn_guide"
            DalnoraState.Onboarding -> "onboard"
            DalnoraState.RePair -> "re_pair"
            DalnoraState.OutOfRangeSettings -> "out_of_range"
        }

        val permissionType = when (permission) {
            Notifications -> "notif_perm"
            BackgroundLocation -> "bg_loc_perm"
            PhysicalActivity -> "motion_perm"
            NearbyDevices -> "bt_perm"
            Camera -> "camera_perm"
            UnrestrictedBattery -> "unrestr_batt_perm"
            XiaomiAutostart -> "xiaomi_as_perm"
            AppHibernation -> "app_hib_perm"
            // Throws IllegalStateException, so callers must send Location events to
            // LocationPermissionAnalytics.
            Location -> error("Location permission event creation is not allowed here.")
        }

        val eventName = "${screenName}_${permissionType}_$outcome"

        // The worst case is "out_of_range_unrestr_batt_perm_missing", which is 38 characters. Any
        // longer permission or screen token must keep its total within 40.
        check(eventName.length <= 40) { "The eventName value exceeds the maximum length of 40 characters: $eventName" }

        return eventName
    }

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

        // dont_ask_again is always sent as 1 or 0. from_explanation is added only for the
        // beginner's guide.
        val params = when (permissionAnalyticsContext) {
            is DalnoraState.BeginnersGuide -> {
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

        // Outside the beginner's guide, no parameters are attached.
        val params = when (permissionAnalyticsContext) {
            is DalnoraState.BeginnersGuide -> {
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

        val params = when (permissionAnalyticsContext) {
            is DalnoraState.BeginnersGuide -> {
                bundleOf("from_explanation" to if (permissionAnalyticsContext.isPermissionDetails) 1 else 0)
            }

            else -> {
                null
            }
        }

        firebaseAnalytics.logEvent(eventName, params)
    }
}
