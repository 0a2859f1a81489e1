package app.analytics3

import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.util.logEventWithParams
import firmwareupdate.FailureReason
import firmwareupdate.Disconnect
import firmwareupdate.GeneralError

class FirmwareUpdateAnalytics(@JvmField val firebaseAnalytics: FirebaseAnalytics) {
    /**
     * The form the injection code uses: [kind] numbers the logger that the injected instance
     * serves. Each of these classes is a single logger, so the number selects nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(firebaseAnalytics: FirebaseAnalytics, kind: Int) : this(firebaseAnalytics)


    fun reportFirmwareUpdateFinished(success: Boolean, failureReason: FailureReason?) {
        // The list is mutable because failure_reason may be appended below.
        val params = arrayListOf<Pair<String, Any?>>(
            "success" to (if (success) 1 else 0)
        )
        // failure_reason is added only when a reason is given, so events without one carry just
        // success.
        failureReason?.let {
            // This when has no else, so every FailureReason needs its own string here or the code
            // will not compile.
            val failureReasonString = when (it) {
                GeneralError -> "general"
                Disconnect -> "disconnect"
            }
            params.add("failure_reason" to failureReasonString)
        }
        firebaseAnalytics.logEventWithParams("fw_update_finished", *params.toTypedArray())
    }
}
