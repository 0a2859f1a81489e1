/*
 * Routes a dialog's fragment result to the owner's viewModelHelper. onFragmentResult reads a
 * CustomDialogResult stored under "result" and picks a helper method by the action's ordinal.
 * Ordinal 0 calls dismiss, or hide when kind is 1. Ordinal 1 calls reset, and ordinal 2 does
 * nothing. The kind given at construction only chooses between the two ordinal-0 calls.
 */
package app.screen

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

import com.google.android.gms.location.b_2

import net.dalnora.app.ui.dialogs.CustomDialogResult

import app.dalnora.core.MultiPurposeHolder

internal class DialogResultListener(private val owner: MultiPurposeHolder, private val kind: Int) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Any kind other than 0 or 1 takes the else branch, which acts exactly like kind 0: kind 7
        // with ordinal 0 calls dismiss.
        when (kind) {
            0 -> {
                // A bundle without a result makes the listener throw IllegalArgumentException
                // instead of ignoring the event.
                val result = b_2.d0(bundle, "result", CustomDialogResult::class.java)
                    ?: throw IllegalArgumentException("No RESULT in resultBundle.")
                // Dispatch is by enum position, so reordering the action enum's constants changes
                // which helper method runs.
                when (result.action.ordinal) {
                    0 -> {
                        val primary = owner.viewModelHelper
                        primary.dismiss()
                    }
                    1 -> {
                        val primary = owner.viewModelHelper
                        primary.reset()
                    }
                    2 -> {
                        // no-op
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                val result = b_2.d0(bundle, "result", CustomDialogResult::class.java)
                    ?: throw IllegalArgumentException("No RESULT in resultBundle.")
                when (result.action.ordinal) {
                    0 -> {
                        val primary = owner.viewModelHelper
                        // Only this kind-1 branch maps ordinal 0 to hide instead of dismiss.
                        primary.hide()
                    }
                    1 -> {
                        val primary = owner.viewModelHelper
                        primary.reset()
                    }
                    2 -> {
                        // no-op
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val result = b_2.d0(bundle, "result", CustomDialogResult::class.java)
                    ?: throw IllegalArgumentException("No RESULT in resultBundle.")
                when (result.action.ordinal) {
                    0 -> {
                        val primary = owner.viewModelHelper
                        primary.dismiss()
                    }
                    1 -> {
                        val primary = owner.viewModelHelper
                        primary.reset()
                    }
                    2 -> {
                        // no-op
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
