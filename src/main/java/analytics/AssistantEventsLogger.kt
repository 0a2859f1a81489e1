package analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import net.dalnora.app.ui.assistant.AssistantActivity.AssistantType

/**
 * Analytics events of the connection and find-device assistants. Each event carries the assistant
 * it came from as the "assistant" parameter ("connection" or "find_device"). A denied permission is
 * logged as "<permission>_perm_denied", or "<permission>_perm_denied_forever" when the user chose
 * not to be asked again.
 */
class AssistantEventsLogger @Inject constructor(val firebaseAnalytics: FirebaseAnalytics) {

    fun logAssistantEvent(type: AssistantType, event: String) {
        firebaseAnalytics.logEvent(event, bundleOf("assistant" to type.name.lowercase()))
    }

    fun log(type: AssistantType, event: String) {
        logAssistantEvent(type, event)
    }

    fun reportBgLocPermDenied(type: AssistantType, permanently: Boolean) = reportDenied(type, "bg_loc", permanently)

    fun reportBtPermDenied(type: AssistantType, permanently: Boolean) = reportDenied(type, "bt", permanently)

    fun reportCoarseLocPermDenied(type: AssistantType, permanently: Boolean) = reportDenied(type, "coarse_loc", permanently)

    fun reportFineLocPermDenied(type: AssistantType, permanently: Boolean) = reportDenied(type, "fine_loc", permanently)

    fun reportFgLocPermDenied(type: AssistantType, permanently: Boolean) = reportDenied(type, "fg_loc", permanently)

    fun reportNotifPermDenied(type: AssistantType, permanently: Boolean) = reportDenied(type, "notif", permanently)

    /** The physical activity permission is asked only by the connection assistant. */
    fun reportMotionPermDenied(permanently: Boolean) = reportDenied(AssistantType.CONNECTION, "motion", permanently)

    private fun reportDenied(type: AssistantType, permission: String, permanently: Boolean) {
        logAssistantEvent(type, if (permanently) "${permission}_perm_denied_forever" else "${permission}_perm_denied")
    }
}
