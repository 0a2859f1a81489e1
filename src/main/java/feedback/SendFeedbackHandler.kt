/*
 * Reacts to events for SendFeedbackActivity according to kind. Kind 0 handles a back press. Every
 * other kind maps a FeedbackType state onto the loader, an error dialog or a success snackbar.
 * invoke always returns Unit.
 */
package feedback

import feedback.FeedbackType as EvroTraState
import app.util3.AppHelpers
import androidx.activity.OnBackPressedCallback as p0_2
import net.dalnora.app.R
import durations.DurationUtils
import app.ui.func.UnaryFunction
import net.dalnora.app.ui.customviews.SnackbarFactory
import com.google.android.material.snackbar.Snackbar
import net.dalnora.app.ui.feedback.SendFeedbackActivity
import app.tasks2.DispatchRunnable

class SendFeedbackHandler(
    val activity: SendFeedbackActivity,
    val kind: Int
) : UnaryFunction<Any?, Any> {
    override fun invoke(event: Any?): Any {
        when (kind) {
            // Back press: finish unless the loader handles it
            0 -> {
                event as p0_2
                // The loading indicator gets the back press first. The activity finishes only when
                // handleBackPress returns false.
                if (!activity.binding.loadingIndicator.handleBackPress(activity)) {
                    activity.finish()
                }
            }
            else -> {
                // Kind 1 maps each EvroTraState to the activity's loading, error and success
                // UI.
                val state = event as EvroTraState?
                when (state) {
                    EvroTraState.Normal -> activity.setLoading(false)
                    EvroTraState.Error -> {
                        val mutableState = activity.viewModel.mutableState
                        // Only the reset to Normal depends on mutableState.d() returning Error.
                        // The error dialog, tagged error_send_feedback, is shown in every Error
                        // case.
                        if (mutableState.d() == EvroTraState.Error) {
                            mutableState.k(EvroTraState.Normal)
                        }
                        AppHelpers.errorDialog(
                            activity, null, activity.getString(
                                R.string.send_feedback_message_error
                            )
                        ).k0(activity.supportFragmentManager, "error_send_feedback")
                    }
                    EvroTraState.Loading -> activity.setLoading(true)
                    EvroTraState.Success -> {
                        SnackbarFactory.make(
                            activity.binding.root,
                            R.string.send_feedback_successfully_sent, Snackbar.LENGTH_SHORT
                        ).show()
                        // The delay is SendFeedbackActivity.timeoutMillis passed through
                        // DurationUtils.toMillis. Loading is switched off at once, not when the
                        // posted runnable runs.
                        activity.mainHandler.postDelayed(
                            DispatchRunnable(activity, 11), DurationUtils.toMillis(SendFeedbackActivity.timeoutMillis)
                        )
                        activity.setLoading(false)
                    }
                    // A null state throws NoWhenBranchMatchedException, so the event passed in
                    // must not be null.
                    null -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return Unit
    }
}
