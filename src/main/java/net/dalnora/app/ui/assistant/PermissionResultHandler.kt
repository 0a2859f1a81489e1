/*
 * Logs the outcome of an activity result according to the activity's permissionInSettingsState.
 * Each state runs its own checks against the activity and reports either a granted event or a
 * denial through assistantEventsLogger, passing true to the denial reports. Some states report
 * only grants, and the NONE state does nothing.
 */
package net.dalnora.app.ui.assistant

import app.activityresult.ResultCallback
import android.os.Build
import androidx.activity.result.ActivityResult
import com.bumptech.glide.d_2
import app.compat2.AppHelpers
import net.dalnora.app.ui.assistant.AssistantActivity.AssistantType

class PermissionResultHandler(private val activity: AssistantActivity) : ResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (activity.permissionInSettingsState) {
            // Only grants are logged here. On API 31+ two separate checks can each log, and below
            // that a single foreground check does. On API 29+ a background grant is logged as
            // well.
            AssistantActivity.PermissionInSettingsState.FOREGROUND_LOCATION -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (d_2.v(activity)) {
                        activity.assistantEventsLogger.logAssistantEvent(activity.assistantType, "coarse_loc_perm_given")
                    }
                    if (d_2.w(activity)) {
                        activity.assistantEventsLogger.logAssistantEvent(activity.assistantType, "fine_loc_perm_given")
                    }
                } else if (d_2.x(activity)) {
                    activity.assistantEventsLogger.logAssistantEvent(activity.assistantType, "fg_loc_perm_given")
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (d_2.u(activity)) {
                        activity.assistantEventsLogger.logAssistantEvent(activity.assistantType, "bg_loc_perm_given")
                    }
                }
            }

            // d_2.x(activity) decides the outcome. If it passes, the background result is reported
            // either way. If not, foreground denials are reported instead, split into coarse and
            // fine on API 31+.
            AssistantActivity.PermissionInSettingsState.BACKGROUND_LOCATION -> {
                if (d_2.x(activity)) {
                    if (d_2.u(activity)) {
                        activity.assistantEventsLogger.logAssistantEvent(activity.assistantType, "bg_loc_perm_given")
                    } else {
                        activity.assistantEventsLogger.reportBgLocPermDenied(activity.assistantType, true)
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (!d_2.v(activity)) {
                            activity.assistantEventsLogger.reportCoarseLocPermDenied(activity.assistantType, true)
                        }
                        if (!d_2.w(activity)) {
                            activity.assistantEventsLogger.reportFineLocPermDenied(activity.assistantType, true)
                        }
                    } else {
                        activity.assistantEventsLogger.reportFgLocPermDenied(activity.assistantType, true)
                    }
                }
            }
            AssistantActivity.PermissionInSettingsState.NOTIFICATION -> {
                if (d_2.y(activity)) {
                    activity.assistantEventsLogger.logAssistantEvent(activity.assistantType, "notif_perm_given")
                } else {
                    activity.assistantEventsLogger.reportNotifPermDenied(activity.assistantType, true)
                }
            }
            // Neither outcome uses the activity's assistant type: the grant is logged under
            // CONNECTION, and the denial report takes no type.
            AssistantActivity.PermissionInSettingsState.PHYSICAL_ACTIVITY -> {
                if (d_2.A(activity)) {
                    activity.assistantEventsLogger.logAssistantEvent(AssistantType.CONNECTION, "motion_perm_given")
                } else {
                    activity.assistantEventsLogger.reportMotionPermDenied(true)
                }
            }
            AssistantActivity.PermissionInSettingsState.BLUETOOTH -> {
                // Below API 31 nothing is logged for Bluetooth.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (d_2.e(activity)) {
                        activity.assistantEventsLogger.logAssistantEvent(activity.assistantType, "bt_perm_given")
                    } else {
                        activity.assistantEventsLogger.reportBtPermDenied(activity.assistantType, true)
                    }
                }
            }
            AssistantActivity.PermissionInSettingsState.XIAOMI_AUTOSTART -> {
                // Only a grant is logged; if either check fails, nothing is reported.
                if (AppHelpers.shouldShowAutostartPrompt(activity) && AppHelpers.isAutostartEnabled(activity)) {
                    activity.assistantEventsLogger.logAssistantEvent(activity.assistantType, "xiaomi_as_perm_given")
                }
            }
            AssistantActivity.PermissionInSettingsState.NONE -> {}
        }
    }
}
