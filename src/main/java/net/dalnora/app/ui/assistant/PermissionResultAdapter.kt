/*
 * Turns the result of one permission request into event logging, a new value for the activity's
 * permissionInSettingsState, and in some branches a snackbar or a physical activity row update. An
 * instance is a plain function of PermissionResult, so it can be passed wherever such a callback
 * is expected. kind is fixed at construction and picks which of five handlers runs. Each handler
 * matches the three result forms, and every branch writes receiver.permissionInSettingsState. Only
 * the location handler splits on the SDK level and builds its own snackbar; the others call
 * showNeverAskSnackbar.
 */
package net.dalnora.app.ui.assistant

import android.os.Build
import net.dalnora.app.R
import com.bumptech.glide.d_2
import app.permission3.PermissionDenied
import app.permission3.PermissionGranted
import app.permission3.PermissionResult
import app.permission3.ShowRationale
import app.dalnora.DalnoraUi.makeSnackbar

/**
 * Handles the permission results.
 *
 * @property receiver activity whose permission state is updated.
 * @property kind selects which permission the result belongs to.
 */
internal class PermissionResultAdapter(
    private val receiver: AssistantActivity,
    val kind: Int,
) : (PermissionResult) -> Unit {

    /**
     * Dispatch is by value only. Values 0 to 3 map to their handlers, and any other Int, negative
     * ones included, falls through to the motion handler. A kind outside 0 to 3 therefore always
     * acts as motion.
     */
    override operator fun invoke(p1: PermissionResult) {
        when (kind) {
            0 -> handleBackgroundLocation(p1)

            1 -> handleBluetooth(p1)

            2 -> handleLocation(p1)

            3 -> handleNotification(p1)

            else -> handleMotion(p1)
        }
    }

    private fun handleBackgroundLocation(permissionResult: PermissionResult) {
        // PermissionGranted and PermissionDenied are compared by equality, and ShowRationale by a
        // type check. A result that matches none of them changes nothing here.
        when (permissionResult) {
            PermissionGranted -> {
                receiver.assistantEventsLogger.reportBgLocPermDenied(receiver.assistantType, true)
                // Of the three branches, only this one leaves a state other than NONE. The other
                // two reset it, so BACKGROUND_LOCATION does not outlast a later result of this
                // kind.
                receiver.permissionInSettingsState =
                    AssistantActivity.PermissionInSettingsState.BACKGROUND_LOCATION
                receiver.showNeverAskSnackbar()
            }

            PermissionDenied -> {
                receiver.assistantEventsLogger.logAssistantEvent(
                    receiver.assistantType,
                    "bg_loc_perm_given"
                )
                receiver.permissionInSettingsState = AssistantActivity.PermissionInSettingsState.NONE
            }

            is ShowRationale -> {
                receiver.assistantEventsLogger.reportBgLocPermDenied(receiver.assistantType, false)
                receiver.permissionInSettingsState = AssistantActivity.PermissionInSettingsState.NONE
            }
        }
    }

    private fun handleBluetooth(permissionResult: PermissionResult) {
        when (permissionResult) {
            PermissionGranted -> {
                receiver.assistantEventsLogger.reportBtPermDenied(receiver.assistantType, true)
                // As in the background location handler, only this branch keeps a state of its own
                // (BLUETOOTH), and both other branches reset it to NONE.
                receiver.permissionInSettingsState = AssistantActivity.PermissionInSettingsState.BLUETOOTH
                receiver.showNeverAskSnackbar()
            }

            PermissionDenied -> {
                receiver.assistantEventsLogger.logAssistantEvent(receiver.assistantType, "bt_perm_given")
                receiver.permissionInSettingsState = AssistantActivity.PermissionInSettingsState.NONE
            }

            is ShowRationale -> {
                receiver.assistantEventsLogger.reportBtPermDenied(receiver.assistantType, false)
                receiver.permissionInSettingsState = AssistantActivity.PermissionInSettingsState.NONE
            }
        }
    }

    private fun handleLocation(permissionResult: PermissionResult) {
        when (permissionResult) {
            PermissionGranted -> {
                // From API 31 the coarse and fine reports are sent separately, each only when its
                // d_2 check returns false (v for coarse, w for fine). Below 31 a single foreground
                // report is sent. Example: on API 33 with v true and w false, only
                // reportFineLocPermDenied runs.
                if (Build.VERSION.SDK_INT >= 31) {
                    if (!d_2.v(receiver)) {
                        receiver.assistantEventsLogger.reportCoarseLocPermDenied(receiver.assistantType, true)
                    }
                    if (!d_2.w(receiver)) {
                        receiver.assistantEventsLogger.reportFineLocPermDenied(receiver.assistantType, true)
                    }
                } else {
                    receiver.assistantEventsLogger.reportFgLocPermDenied(receiver.assistantType, true)
                }
                receiver.permissionInSettingsState =
                    AssistantActivity.PermissionInSettingsState.FOREGROUND_LOCATION
                receiver.showNeverAskSnackbar()
            }

            PermissionDenied -> {
                // On API 31 and above this branch logs both the coarse and the fine event with no
                // d_2 check, so both events are always sent.
                if (Build.VERSION.SDK_INT >= 31) {
                    receiver.assistantEventsLogger.logAssistantEvent(
                        receiver.assistantType,
                        "coarse_loc_perm_given"
                    )
                    receiver.assistantEventsLogger.logAssistantEvent(
                        receiver.assistantType,
                        "fine_loc_perm_given"
                    )
                } else {
                    receiver.assistantEventsLogger.logAssistantEvent(
                        receiver.assistantType,
                        "fg_loc_perm_given"
                    )
                }
                receiver.permissionInSettingsState = AssistantActivity.PermissionInSettingsState.NONE
            }

            is ShowRationale -> {
                if (Build.VERSION.SDK_INT >= 31) {
                    if (!d_2.v(receiver)) {
                        receiver.assistantEventsLogger.reportCoarseLocPermDenied(
                            receiver.assistantType,
                            false
                        )
                    }
                    if (!d_2.w(receiver)) {
                        receiver.assistantEventsLogger.reportFineLocPermDenied(
                            receiver.assistantType,
                            false
                        )
                    }
                } else {
                    receiver.assistantEventsLogger.reportFgLocPermDenied(receiver.assistantType, false)
                }
                receiver.permissionInSettingsState = AssistantActivity.PermissionInSettingsState.NONE
                // The message depends on assistantType. Because this when is used as an expression
                // without else, it must cover every AssistantType value, so a new type will not
                // compile until it is given a string here.
                val type = receiver.assistantType
                val message = when (type) {
                    AssistantActivity.AssistantType.CONNECTION -> R.string.permission_location_denied
                    AssistantActivity.AssistantType.FIND_DEVICE -> R.string.permission_location_denied_device
                }
                // The snackbar is anchored to the activity's root view and shown here directly,
                // not through showNeverAskSnackbar.
                val snackbar = makeSnackbar(receiver.binding.root, message)
                snackbar.show()
            }
        }
    }

    /**
     * Follows the same three-branch pattern as the bluetooth handler, with NOTIFICATION as the
     * state it keeps.
     */
    private fun handleNotification(permissionResult: PermissionResult) {
        when (permissionResult) {
            PermissionGranted -> {
                receiver.assistantEventsLogger.reportNotifPermDenied(receiver.assistantType, true)
                receiver.permissionInSettingsState =
                    AssistantActivity.PermissionInSettingsState.NOTIFICATION
                receiver.showNeverAskSnackbar()
            }

            PermissionDenied -> {
                receiver.assistantEventsLogger.logAssistantEvent(
                    receiver.assistantType,
                    "notif_perm_given"
                )
                receiver.permissionInSettingsState = AssistantActivity.PermissionInSettingsState.NONE
            }

            is ShowRationale -> {
                receiver.assistantEventsLogger.reportNotifPermDenied(receiver.assistantType, false)
                receiver.permissionInSettingsState = AssistantActivity.PermissionInSettingsState.NONE
            }
        }
    }

    /**
     * Unlike the other handlers, every branch here also calls showPermissionState, and
     * reportMotionPermDenied takes no assistant type.
     */
    private fun handleMotion(permissionResult: PermissionResult) {
        when (permissionResult) {
            PermissionGranted -> {
                receiver.assistantEventsLogger.reportMotionPermDenied(true)
                receiver.permissionInSettingsState =
                    AssistantActivity.PermissionInSettingsState.PHYSICAL_ACTIVITY
                // showPermissionState receives false in this branch and in the ShowRationale
                // branch, and true only in the PermissionDenied branch.
                receiver.showPermissionState(false)
                receiver.showNeverAskSnackbar()
            }

            PermissionDenied -> {
                receiver.assistantEventsLogger.logAssistantEvent(
                    AssistantActivity.AssistantType.CONNECTION,
                    "motion_perm_given"
                )
                receiver.showPermissionState(true)
                receiver.permissionInSettingsState = AssistantActivity.PermissionInSettingsState.NONE
            }

            is ShowRationale -> {
                receiver.assistantEventsLogger.reportMotionPermDenied(false)
                receiver.showPermissionState(false)
                receiver.permissionInSettingsState = AssistantActivity.PermissionInSettingsState.NONE
            }
        }
    }
}
