/*
 * Handles clicks on the two buttons of a permission prompt on the out-of-range alerts screen. The
 * index decides the path: 0 requests the permission currently shown, and any other index opens the
 * app's system settings page. Both paths switch on activity.currentPermissionType and log an
 * analytics event for that permission before acting. Foreground location logs through its own
 * events logger, possibly twice. The other three types log through firebaseAnalytics with an
 * out_of_range_enabled value of 1 or 0.
 */
package app.outofrange

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.analytics2.OutOfRangeSettings
import app.guide.actions.BackgroundLocation
import app.guide.actions.PhysicalActivity
import kotlin.Pair as Pair2
import analytics.logEventWithParams
import com.bumptech.glide.d_2
import net.dalnora.app.ui.outofrangealerts.OutOfRangeAlertsActivity

/**
 * The index is fixed at construction, so one instance serves one button: 0 is the request button
 * and every other value is the settings button.
 */
class OutOfRangeClickListener(
    private val activity: OutOfRangeAlertsActivity,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // A null permission type throws, so this listener must only be reachable while the
                // permission wrapper is visible and a type has been set.
                when (activity.currentPermissionType ?: throw IllegalArgumentException("Permission wrapper should be hidden.")) {
                    PermissionType.FOREGROUND_LOCATION -> {
                        // Location foreground.
                        if (!d_2.v(activity)) {
                            activity.foregroundLocationPermissionEventsLogger.logEnable(
                                    OutOfRangeSettings.INSTANCE, isFine = false
                            )
                        }

                        if (!d_2.w(activity)) {
                            activity.foregroundLocationPermissionEventsLogger.logEnable(
                                    OutOfRangeSettings.INSTANCE, isFine = true
                            )
                        }

                        // The launch runs whatever the two checks returned, so every click on this
                        // path starts the request once.
                        activity.foregroundLocationPermission.launch()
                    }
                    // Background location, motion and notifications read out_of_range_enabled from
                    // the view model at click time, so the event records whether alerts were on
                    // when the user tapped.
                    PermissionType.BACKGROUND_LOCATION -> {
                        // Location background.
                        logEventWithParams(
                                activity.outOfRangeAlertsEventsLogger.firebaseAnalytics,
                                "out_of_range_bg_loc_perm_enable",
                                Pair2("out_of_range_enabled", if (activity.viewModel.isOutOfRangeEnabled()) 1 else 0)
                        )
                        activity.backgroundLocationPermission.launch()
                    }
                    PermissionType.PHYSICAL_ACTIVITY -> {
                        // Motion.
                        logEventWithParams(
                                activity.outOfRangeAlertsEventsLogger.firebaseAnalytics,
                                "out_of_range_motion_permission_enable",
                                Pair2("out_of_range_enabled", if (activity.viewModel.isOutOfRangeEnabled()) 1 else 0)
                        )
                        activity.physicalActivityPermission.launch()
                    }
                    PermissionType.NOTIFICATION -> {
                        // Notifications.
                        logEventWithParams(
                                activity.outOfRangeAlertsEventsLogger.firebaseAnalytics,
                                "out_of_range_notif_permission_enable",
                                Pair2("out_of_range_enabled", if (activity.viewModel.isOutOfRangeEnabled()) 1 else 0)
                        )
                        activity.notificationPermission.launch()
                    }
                }
            }
            else -> {
                // On the settings path, logging comes first, plus a permission alert for
                // background location and motion. The settings screen then opens below for every
                // type.
                when (activity.currentPermissionType ?: throw IllegalArgumentException("Permission wrapper should be hidden.")) {
                    PermissionType.FOREGROUND_LOCATION -> {
                        // Location foreground.
                        if (!d_2.v(activity)) {
                            // Mirrors the request path but calls logSettings, and no permission
                            // alert is shown for foreground location.
                            activity.foregroundLocationPermissionEventsLogger.logSettings(
                                    OutOfRangeSettings.INSTANCE, isFine = false
                            )
                        }

                        if (!d_2.w(activity)) {
                            activity.foregroundLocationPermissionEventsLogger.logSettings(
                                    OutOfRangeSettings.INSTANCE, isFine = true
                            )
                        }
                    }
                    PermissionType.BACKGROUND_LOCATION -> {
                        // Location background.
                        activity.permissionSettingsNotificationPresenter.showPermissionAlert(BackgroundLocation.INSTANCE)

                        logEventWithParams(
                                activity.outOfRangeAlertsEventsLogger.firebaseAnalytics,
                                "out_of_range_bg_loc_perm_settings",
                                Pair2("out_of_range_enabled", if (activity.viewModel.isOutOfRangeEnabled()) 1 else 0)
                        )
                    }
                    PermissionType.PHYSICAL_ACTIVITY -> {
                        // Motion.
                        activity.permissionSettingsNotificationPresenter.showPermissionAlert(PhysicalActivity.INSTANCE)

                        logEventWithParams(
                                activity.outOfRangeAlertsEventsLogger.firebaseAnalytics,
                                "out_of_range_motion_permission_settings",
                                Pair2("out_of_range_enabled", if (activity.viewModel.isOutOfRangeEnabled()) 1 else 0)
                        )
                    }
                    // Notifications only log here; unlike background location and motion, no
                    // permission alert is shown.
                    PermissionType.NOTIFICATION -> {
                        // Notifications.
                        logEventWithParams(
                                activity.outOfRangeAlertsEventsLogger.firebaseAnalytics,
                                "out_of_range_notif_permission_settings",
                                Pair2("out_of_range_enabled", if (activity.viewModel.isOutOfRangeEnabled()) 1 else 0)
                        )
                    }
                }
                // The package: URI scopes the details screen to this app, built from
                // activity.packageName at click time.
                val settingsIntent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.packageName)
                )
                settingsIntent.addCategory(Intent.CATEGORY_DEFAULT)
                // Started with startActivity rather than a result launcher, so this listener never
                // learns whether the user changed the permission.
                activity.startActivity(settingsIntent)
            }
        }
    }
}
