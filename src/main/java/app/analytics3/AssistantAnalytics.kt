/*
 * Logs permission-denial events for the two assistant flows. Each reporter goes through
 * logAssistantEvent, which picks a name prefix by assistant type and passes the name and
 * parameters to the logEventWithParams extension. Every reporter attaches one dont_ask_again
 * parameter as 1 or 0, so the same denial is logged as a separate event for each assistant.
 */
package app.analytics3

import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.util.logEventWithParams
import net.dalnora.app.ui.assistant.AssistantActivity.AssistantType

class AssistantAnalytics(private val firebaseAnalytics: FirebaseAnalytics) {

    /**
     * params are passed on unchanged, so callers may add any number of key/value pairs, null
     * values included.
     */
    fun logAssistantEvent(
        assistantType: AssistantType,
        name: String,
        vararg params: Pair<String, Any?>
    ) {
        // The prefix splits one name into two events per assistant, e.g. CONNECTION plus
        // "bt_perm_denied" gives "assist_dalnora_bt_perm_denied".
        val prefix = when (assistantType) {
            // The when has no else branch, so a new AssistantType constant fails to compile until
            // it gets a prefix here.
            AssistantType.CONNECTION -> "assist_dalnora_"
            AssistantType.FIND_DEVICE -> "assist_device_"
        }
        // The spread operator expands the vararg array again into the extension's own vararg
        // parameter.
        firebaseAnalytics.logEventWithParams(prefix + name, *params)
    }

    fun reportBgLocPermDenied(assistantType: AssistantType, dontAskAgain: Boolean) {
        // E.g. FIND_DEVICE with dontAskAgain true logs assist_device_bg_loc_perm_denied with
        // dont_ask_again=1.
        logAssistantEvent(assistantType, "bg_loc_perm_denied", "dont_ask_again" to (if (dontAskAgain) 1 else 0))
    }

    fun reportBtPermDenied(assistantType: AssistantType, dontAskAgain: Boolean) {
        logAssistantEvent(assistantType, "bt_perm_denied", "dont_ask_again" to (if (dontAskAgain) 1 else 0))
    }

    fun reportCoarseLocPermDenied(assistantType: AssistantType, dontAskAgain: Boolean) {
        logAssistantEvent(assistantType, "coarse_loc_perm_denied", "dont_ask_again" to (if (dontAskAgain) 1 else 0))
    }

    fun reportFineLocPermDenied(assistantType: AssistantType, dontAskAgain: Boolean) {
        logAssistantEvent(assistantType, "fine_loc_perm_denied", "dont_ask_again" to (if (dontAskAgain) 1 else 0))
    }

    fun reportFgLocPermDenied(assistantType: AssistantType, dontAskAgain: Boolean) {
        logAssistantEvent(assistantType, "fg_loc_perm_denied", "dont_ask_again" to (if (dontAskAgain) 1 else 0))
    }

    fun reportNotifPermDenied(assistantType: AssistantType, dontAskAgain: Boolean) {
        logAssistantEvent(assistantType, "notif_perm_denied", "dont_ask_again" to (if (dontAskAgain) 1 else 0))
    }

    /**
     * Always logged under CONNECTION, so this event is "assist_dalnora_motion_perm_denied".
     */
    fun reportMotionPermDenied(dontAskAgain: Boolean) {
        logAssistantEvent(AssistantType.CONNECTION, "motion_perm_denied", "dont_ask_again" to (if (dontAskAgain) 1 else 0))
    }
}
