/*
 * Handles dialog results for DalnoraDetailFragment, with kind picking the reaction. Every kind
 * reads a CustomDialogResult from the bundle's "result" entry, fails when it is null, and acts
 * only when the action is OnPositiveButtonClick. Kind 1 logs "tips_renew" through
 * renewalEventsLogger and then runs renewAction; kind 0 and every other kind call
 * tipsHandler.onConfirmed(true).
 */
package app.dalnora.detail

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

import com.google.android.gms.location.b_2

import net.dalnora.app.ui.dialogs.CustomDialogAction
import net.dalnora.app.ui.dialogs.CustomDialogResult

import analytics.logEvent

class DialogResultListener(
    val fragment: DalnoraDetailFragment,
    val kind: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, resultBundle: Bundle) {
        when (kind) {
            0 -> {
                // The value under "result" is cast to a nullable CustomDialogResult, so
                // requireNotNull throws IllegalArgumentException with "No RESULT in resultBundle."
                // when it is null instead of acting on a missing result.
                val parcelableExtra = b_2.d0(
                    resultBundle,
                    "result",
                    CustomDialogResult::class.java
                ) as CustomDialogResult?

                val result = requireNotNull(
                    parcelableExtra,
                    lazyMessage = {
                        ("No RESULT in resultBundle.")
                    }
                )

                // Any other action leaves the handler untouched.
                if (result.action == CustomDialogAction.OnPositiveButtonClick) {
                    fragment.tipsHandler.onConfirmed(true)
                }
            }

            1 -> {
                val parcelableExtra = b_2.d0(
                    resultBundle,
                    "result",
                    CustomDialogResult::class.java
                ) as CustomDialogResult?

                val result = requireNotNull(
                    parcelableExtra,
                    lazyMessage = {
                        ("No RESULT in resultBundle.")
                    }
                )

                if (result.action == CustomDialogAction.OnPositiveButtonClick) {
                    val logger = fragment.renewalEventsLogger
                    // The event is logged before renewAction runs, so it is recorded even if the
                    // renewal throws.
                    logEvent(logger.firebaseAnalytics, "tips_renew")
                    fragment.renewAction.invoke()
                }
            }

            else -> {
                val parcelableExtra = b_2.d0(
                    resultBundle,
                    "result",
                    CustomDialogResult::class.java
                ) as CustomDialogResult?

                val result = requireNotNull(
                    parcelableExtra,
                    lazyMessage = {
                        ("No RESULT in resultBundle.")
                    }
                )

                if (result.action == CustomDialogAction.OnPositiveButtonClick) {
                    fragment.tipsHandler.onConfirmed(true)
                }
            }
        }
    }
}
