/*
 * Sends two analytics events through the logEventWithParams extension on the FirebaseAnalytics
 * instance: a denied notification permission with two 1/0 flags, and an opened unusable screen
 * whose state and source become fixed strings.
 */
package app.analytics3

import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.util.logEventWithParams
import app.dalnora.entity.DalnoraUnusableState
import kotlin.NoWhenBranchMatchedException

class AppEventLogger(val firebaseAnalytics: FirebaseAnalytics) {

    /**
     * Booleans go out as 1 or 0, e.g. true, false gives ring_phone_enabled=1, dont_ask_again=0.
     */
    fun reportCydaVexNotifPermDenied(cydaVexEnabled: Boolean, dontAskAgain: Boolean) =
        firebaseAnalytics.logEventWithParams(
            "ring_phone_notif_permission_denied",
            "ring_phone_enabled" to (if (cydaVexEnabled) 1 else 0),
            "dont_ask_again" to (if (dontAskAgain) 1 else 0)
        )

    /**
     * Both strings are chosen by ordinal, so reordering either enum changes what is sent; an
     * ordinal above 2 throws NoWhenBranchMatchedException.
     */
    fun reportUnusableScreenOpened(unusableState: DalnoraUnusableState, source: UnusableScreenSource) {
        firebaseAnalytics.logEventWithParams(
            "unusable_screen_opened",
            "state" to when (unusableState.ordinal) {
                0 -> "removed_from_fmd"
                1 -> "switched_to_new_android_phone"
                2 -> "switched_from_ios_to_android"
                else -> throw NoWhenBranchMatchedException()
            },
            "source" to when (source.ordinal) {
                0 -> "notification"
                1 -> "message"
                2 -> "detail"
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }
}
