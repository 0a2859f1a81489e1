/*
 * Handles taps in the assistant screen by dispatching on actionId, with one branch per companion
 * constant; any unlisted value falls through to opening the app's details settings. Branches ask
 * the hosting AssistantActivity to request a runtime permission, open system or vendor settings,
 * show an alert or error dialog, or move on, and most first log an assistant event. Some branches
 * set permissionInSettingsState before they open settings. PermissionResultHandler later switches
 * on that state to decide which grant or denial to log.
 */
package net.dalnora.app.ui.assistant

import android.os.Build
import android.view.View
import app.permission3.BatteryOptimizationUtils
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.z3_2
import app.compat2.AppHelpers
import app.util3.AppHelpers as DialogFactory
import app.guide.actions.UnrestrictedBattery
import app.guide.actions.XiaomiAutostart
import app.logging.Logger2
import net.dalnora.app.ui.assistant.AssistantActivity.AssistantType

class AssistantClickListener(
    private val activity: AssistantActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            ACTION_BLUETOOTH_PERMISSION -> {
                val bluetoothPermission = activity.bluetoothPermission
                // This branch requires API 31 and throws on older devices, unlike the
                // physical-activity branch, which simply does nothing there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (bluetoothPermission.shouldOpenSettings()) {
                        activity.permissionInSettingsState = AssistantActivity.PermissionInSettingsState.BLUETOOTH
                        activity.logPermissionInSettings()
                        activity.openAppDetailsSettings()
                    } else {
                        // Resetting the state to NONE means any result handled by
                        // PermissionResultHandler logs nothing, since its NONE branch is empty.
                        // The settings path instead records BLUETOOTH.
                        activity.permissionInSettingsState = AssistantActivity.PermissionInSettingsState.NONE
                        activity.assistantEventsLogger.logAssistantEvent(activity.assistantType, "bt_perm_enable")
                        bluetoothPermission.request()
                    }
                } else {
                    throw RuntimeException("Bluetooth permissions shouldn't be invoked below API 31.")
                }
            }
            ACTION_NOTIFICATION_PERMISSION -> {
                val notificationPermission = activity.notificationPermission
                // This branch needs API 33 and throws below it. Unlike the Bluetooth branch, it
                // leaves permissionInSettingsState untouched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (notificationPermission.shouldOpenSettings()) {
                        activity.assistantEventsLogger.logAssistantEvent(activity.assistantType, "notif_perm_settings")
                        activity.openAppDetailsSettings()
                    } else {
                        activity.assistantEventsLogger.logAssistantEvent(activity.assistantType, "notif_perm_enable")
                        notificationPermission.request()
                    }
                } else {
                    throw RuntimeException("Notification permission shouldn't be invoked below API 33.")
                }
            }
            ACTION_PHYSICAL_ACTIVITY_PERMISSION -> {
                val physicalActivityPermission = activity.activityRecognitionPermission
                // Below API 29 this branch does nothing. The enable event is always logged under
                // AssistantType.CONNECTION rather than under the activity's own type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (physicalActivityPermission.shouldOpenSettings()) {
                        activity.logPermissionInSettings()
                        activity.openAppDetailsSettings()
                    } else {
                        activity.assistantEventsLogger.logAssistantEvent(AssistantType.CONNECTION,
                            "motion_perm_enable")
                        physicalActivityPermission.request()
                    }
                }
            }
            ACTION_BATTERY_WHITELIST -> {
                activity.assistantEventsLogger.logAssistantEvent(activity.assistantType, "unrestr_batt_perm_enable")
                // The manufacturer match ignores case. The Xiaomi alert is shown before the intent
                // is built, so it appears even when no intent is returned.
                if ("xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) {
                    activity.permissionSettingsNotificationPresenter.showPermissionAlert(UnrestrictedBattery.INSTANCE)
                }
                val intent = BatteryOptimizationUtils.createBatteryOptimizationIntent(activity, true)
                // With no intent, nothing is launched and the view model's battery-request flag
                // (cached) is left unchanged.
                if (intent != null) {
                    val assistantAccessViewModel = activity.viewModel
                    assistantAccessViewModel.cached = true
                    activity.startActivity(intent)
                }
            }
            ACTION_BLUETOOTH_ASSISTANT_ENABLE -> {
                // The error dialog appears only when z3_2.N(activity) returns false. The request
                // key doubles as the fragment tag.
                if (!z3_2.N(activity)) {
                    val errorDialog = DialogFactory.newDialogFromResources(
                        activity,
                        "enable_bluetooth_error_dialog_req_key",
                        R.string.dialog_title_error,
                        R.string.enable_bluetooth_failed_instructions,
                        R.string.ActionSheet_CloseButtonTitle,
                        0,
                        null,
                    )
                    errorDialog.show(activity.supportFragmentManager,
                        "enable_bluetooth_error_dialog_req_key")
                }
            }
            ACTION_XIAOMI_AUTOSTART -> {
                // The state and the settings event are recorded before the intent lookup. They
                // therefore stay set even when getXiaomiAutostartIntent returns null and nothing
                // opens.
                activity.permissionInSettingsState =
                    AssistantActivity.PermissionInSettingsState.XIAOMI_AUTOSTART
                activity.logPermissionInSettings()
                val autostartIntent = AppHelpers.getXiaomiAutostartIntent(activity)
                if (autostartIntent != null) {
                    activity.permissionSettingsNotificationPresenter.showPermissionAlert(
                        XiaomiAutostart.INSTANCE)
                    // Launch failures are caught so that the tap does not crash. They are logged
                    // only when level 7 is loggable.
                    try {
                        activity.appSettingsLauncher.launch(autostartIntent)
                    } catch (e: Exception) {
                        if (Logger2.isLoggable(7)) {
                            Logger2.log(7, "Something went wrong when opening the Autostart settings screen.", e)
                        }
                    }
                }
            }
            ACTION_CLOSE_ASSISTANT -> {
                activity.finish()
            }
            ACTION_PLAY_SERVICES -> {
                com.google.android.play.core.appupdate.b_2.w(activity, activity.startActivityLauncher)
            }
            // Actions 3 and 4 both move on to the next permission request.
            ACTION_SHOW_PERMISSION_COLLECTIBLE -> {
                activity.requestNextPermission()
            }
            ACTION_REQUEST_NEXT_PERMISSION -> {
                activity.requestNextPermission()
            }
            else -> {
                activity.logPermissionInSettings()
                activity.openAppDetailsSettings()
            }
        }
    }

    companion object {
        const val ACTION_BLUETOOTH_PERMISSION = 0
        const val ACTION_XIAOMI_AUTOSTART = 1
        const val ACTION_PLAY_SERVICES = 2
        const val ACTION_SHOW_PERMISSION_COLLECTIBLE = 3
        const val ACTION_REQUEST_NEXT_PERMISSION = 4
        const val ACTION_PHYSICAL_ACTIVITY_PERMISSION = 5
        const val ACTION_CLOSE_ASSISTANT = 6
        const val ACTION_BLUETOOTH_ASSISTANT_ENABLE = 7
        const val ACTION_BATTERY_WHITELIST = 8
        const val ACTION_NOTIFICATION_PERMISSION = 9
    }
}
