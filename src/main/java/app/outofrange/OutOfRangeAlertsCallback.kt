/*
 * Routes one callback entry point to one of several reactions on the out-of-range alerts screen,
 * chosen once by switchId at construction. Each call casts its argument to the type its branch
 * expects, reads or writes flags on the activity and its view model, and returns Unit. The alert
 * switch branch writes view model values (connected, battery, alarmRinging, locating) and
 * stored-flag driven analytics, while other branches show tagged dialogs, log permission events,
 * update the title or finish the activity. The permission branch relies on the activity's
 * permissionsChecked flag, so its checks run only while that flag is unset.
 */
package app.outofrange

import android.os.Build
import androidx.fragment.app.s
import app.dalnora.info.DalnoraInfo
import app.social.LinkOpener
import app.social.LinkTarget as SocialLink
import app.ui.func.UnaryFunction
import analytics.logEvent
import analytics.logEventWithParams
import net.dalnora.app.R
import com.bumptech.glide.d_2
import deviceinfo.SharedTo as ConnectedStatus
import deviceinfo.SharedFrom as LowBatteryStatus
import dialogs.AlertDialogs
import net.dalnora.app.ui.outofrangealerts.OutOfRangeAlertsActivity
import helpers.UiHelpers
import app.analytics2.OutOfRangeSettings

/**
 * One callback serves several listeners, and switchId picks the behaviour. The type of p1 depends
 * on it: Boolean for 0–5, DalnoraInfo? for 6 and Unit otherwise. A mismatched argument throws
 * ClassCastException.
 */
class OutOfRangeAlertsCallback(private val activity: OutOfRangeAlertsActivity, private val switchId: Int) :
    UnaryFunction<Any?, Any?>, dn.c_2 {
    /**
     * Forwards to invoke, so callers through either implemented interface get the same switchId
     * dispatch.
     */
    override fun h(p1: Any?): Any? = invoke(p1)

    override fun invoke(p1: Any?): Any? {
        when (switchId) {
            0 -> {
                val checked = p1 as Boolean
                // Turning the switch on may stop early without enabling alerts; turning it off
                // always disables them first and then may prompt the off survey.
                when (checked) {
                    true -> {
                        val viewModel = activity.viewModel
                        val info = viewModel.deviceState.value as DalnoraInfo?
                        if (info != null) {
                            val status = info.shared
                            // A device whose shared status equals ConnectedStatus or
                            // LowBatteryStatus raises the matching view model flag and returns
                            // before setOutOfRangeEnabled, so alerts are not enabled in those
                            // states. A null deviceState value skips both checks.
                            if (status == ConnectedStatus) {
                                viewModel.connected.value = true
                                return Unit
                            }
                            if (status == LowBatteryStatus) {
                                viewModel.battery.value = true
                                return Unit
                            }
                        }
                        // The permission prompt is shown at most once per view model
                        if (!viewModel.outOfRangeAlertEnabled && !UiHelpers.hasRequiredSensors(viewModel.getApplication())) {
                            viewModel.alarmRinging.value = true
                            viewModel.outOfRangeAlertEnabled = true
                        }
                        // Reached when neither shared status matched, including when no device
                        // info is present.
                        viewModel.setOutOfRangeEnabled(true)
                    }
                    false -> {
                        val viewModel = activity.viewModel
                        viewModel.setOutOfRangeEnabled(false)
                        val surveyWasOpen = viewModel.scheduler.keyValueLocalDataSource.getBoolean("out_of_range_survey_was_open")
                        // A missing stored flag counts the same as false, so the survey message
                        // and its analytics event repeat on every switch-off until the stored
                        // value reads true.
                        if (surveyWasOpen == null || !surveyWasOpen) {
                            viewModel.locating.value = true
                            logEvent(viewModel.analyticsTracker.firebaseAnalytics, "out_of_range_survey_message_view")
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val checked = p1 as Boolean
                // Missing permissions are reported only once per activity
                if (!activity.permissionsChecked) {
                    // The flag is set before the sensor and SDK checks, so on a device without the
                    // sensors or below API 29 the checks are skipped and not retried while the
                    // flag stays set.
                    activity.permissionsChecked = true
                    if (UiHelpers.hasRequiredSensors(activity) && Build.VERSION.SDK_INT >= 29) {
                        if (!d_2.x(activity)) {
                            if (!d_2.v(activity)) {
                                activity.foregroundLocationPermissionEventsLogger.logMissing(OutOfRangeSettings.INSTANCE, false)
                            }
                            if (!d_2.w(activity)) {
                                activity.foregroundLocationPermissionEventsLogger.logMissing(OutOfRangeSettings.INSTANCE, true)
                            }
                        }
                        if (!d_2.u(activity)) {
                            // Each of these events carries out_of_range_enabled as 1 or 0, read
                            // from the view model at the moment it is logged.
                            logEventWithParams(
                                activity.outOfRangeAlertsEventsLogger.firebaseAnalytics,
                                "out_of_range_bg_loc_perm_missing",
                                "out_of_range_enabled" to if (activity.viewModel.isOutOfRangeEnabled()) 1 else 0
                            )
                        }
                        if (!d_2.A(activity)) {
                            logEventWithParams(
                                activity.outOfRangeAlertsEventsLogger.firebaseAnalytics,
                                "out_of_range_motion_permission_missing",
                                "out_of_range_enabled" to if (activity.viewModel.isOutOfRangeEnabled()) 1 else 0
                            )
                        }
                        if (!d_2.y(activity)) {
                            logEventWithParams(
                                activity.outOfRangeAlertsEventsLogger.firebaseAnalytics,
                                "out_of_range_notif_permission_missing",
                                "out_of_range_enabled" to if (activity.viewModel.isOutOfRangeEnabled()) 1 else 0
                            )
                        }
                    }
                }
                // Runs on every call, whether or not the permission checks above were done.
                activity.updateLocationSwitch(checked)
                return Unit
            }
            2 -> {
                val checked = p1 as Boolean
                when {
                    checked -> {
                        val fragmentManager = activity.supportFragmentManager
                        // The same tag names the dialog when it is created below and when it is
                        // looked up here, so isDialogShowing sees an earlier instance before a
                        // second one is built. A fragment of another type casts to null.
                        val fragment = fragmentManager.findFragmentByTag("no_motion_sensor")
                        if (!OutOfRangeAlertsActivity.isDialogShowing(fragment as? s)) {
                            AlertDialogs.create(
                                activity, "no_motion_sensor", 0, R.string.OutOfRange_MotionUnavailableAlert_Body,
                                R.string.Alert_OKButtonTitle, 0
                            ).k0(activity.supportFragmentManager, "no_motion_sensor")
                        }
                    }
                }
                // A false argument does nothing.
                return Unit
            }
            3 -> {
                val checked = p1 as Boolean
                when {
                    checked -> {
                        val fragmentManager = activity.supportFragmentManager
                        // Same tag-guarded pattern as the motion sensor case, here with a title
                        // and two buttons.
                        val fragment = fragmentManager.findFragmentByTag("survey")
                        if (!OutOfRangeAlertsActivity.isDialogShowing(fragment as? s)) {
                            AlertDialogs.create(
                                activity, "survey", R.string.Feature_OutOfRange, R.string.OutOfRange_OffSurvey_Message,
                                R.string.OutOfRange_OffSurvey_FeedbackButtonTitle,
                                R.string.ActionSheet_CancelButtonTitle
                            ).k0(activity.supportFragmentManager, "survey")
                        }
                    }
                }
                return Unit
            }
            4 -> {
                val checked = p1 as Boolean
                when {
                    checked -> {
                        // Cases 4 and 5 differ only in the flag passed to showStopSharingDialog;
                        // both first set the location switch to off, and false does nothing.
                        activity.updateLocationSwitch(false)
                        activity.showStopSharingDialog(false)
                    }
                }
                return Unit
            }
            5 -> {
                val checked = p1 as Boolean
                when {
                    checked -> {
                        activity.updateLocationSwitch(false)
                        activity.showStopSharingDialog(true)
                    }
                }
                return Unit
            }
            6 -> {
                val deviceState = p1 as DalnoraInfo?
                when {
                    deviceState != null -> {
                        // With no action bar the title update is skipped; a null device state
                        // closes the screen instead.
                        activity.supportActionBar?.title = deviceState.name
                    }
                    else -> {
                        activity.finish()
                    }
                }
                return Unit
            }
            else -> {
                // Only Unit is accepted here; any other value, null included, throws before the
                // link opens.
                p1 as Unit
                LinkOpener.openLink(activity, SocialLink.OOR_SURVEY)
                return Unit
            }
        }
    }
}
