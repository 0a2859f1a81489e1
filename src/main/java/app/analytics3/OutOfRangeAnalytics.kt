package app.analytics3

import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.util.logEventWithParams

/**
 * Each denial event reports the out-of-range toggle and the don't-ask-again choice, both as 1 or
 * 0.
 */
class OutOfRangeAnalytics(@JvmField val firebaseAnalytics: FirebaseAnalytics) {
    /**
     * The form the injection code uses: [kind] numbers the logger that the injected instance
     * serves. Each of these classes is a single logger, so the number selects nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(firebaseAnalytics: FirebaseAnalytics, kind: Int) : this(firebaseAnalytics)


    fun reportOutOfRangeBgLocPermDenied(outOfRangeEnabled: Boolean, dontAskAgain: Boolean) =
        firebaseAnalytics.logEventWithParams(
            "out_of_range_bg_loc_perm_denied",
            "out_of_range_enabled" to (if (outOfRangeEnabled) 1 else 0),
            "dont_ask_again" to (if (dontAskAgain) 1 else 0)
        )

    /**
     * Event name strings are kept exactly; a renamed event shows up as a separate event in
     * reports.
     */
    fun reportOutOfRangeNotifPermDenied(outOfRangeEnabled: Boolean, dontAskAgain: Boolean) =
        firebaseAnalytics.logEventWithParams(
            "out_of_range_notif_permission_denied",
            "out_of_range_enabled" to (if (outOfRangeEnabled) 1 else 0),
            "dont_ask_again" to (if (dontAskAgain) 1 else 0)
        )

    fun reportOutOfRangeMotionPermDenied(outOfRangeEnabled: Boolean, dontAskAgain: Boolean) =
        firebaseAnalytics.logEventWithParams(
            "out_of_range_motion_permission_denied",
            "out_of_range_enabled" to (if (outOfRangeEnabled) 1 else 0),
            "dont_ask_again" to (if (dontAskAgain) 1 else 0)
        )
}
