/*
 * Handles the two asynchronous results of the feedback screen. A picked image URI is added to the
 * activity's screenshots. A custom dialog's result either starts sending the feedback or opens the
 * privacy policy link. Sending reads the message from the activity's binding, trims it, and
 * launches a ViewModelCoroutine in the view model's scope with the message and selectedImages.
 * Every path acts through the SendFeedbackActivity given at construction.
 */
package feedback

import feedback.FeedbackType as EvroTraState
import app.activityresult.ResultCallback
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import coroutinelaunch.CoroutineLauncher
import app.social.LinkOpener
import app.social.LinkTarget as LinkType
import logging.Logger
import net.dalnora.app.ui.dialogs.CustomDialogAction
import net.dalnora.app.ui.dialogs.CustomDialogResult
import net.dalnora.app.ui.feedback.SendFeedbackActivity
import tasks.ViewModelCoroutine
import text.StringSearch
import java.io.IOException

class FeedbackCallbacks(
    val activity: SendFeedbackActivity
) : FragmentResultListener, ResultCallback<Uri?> {
    override fun onResult(uri: Uri?) {
        // A null URI returns at once and leaves the activity's images unchanged.
        if (uri == null) {
            return
        }

        // An IOException from addImage is logged only when Logger.isLoggable allows it, then
        // swallowed, so a failed image leaves the screen running without that screenshot.
        try {
            activity.addImage(uri)
        } catch (e: IOException) {
            if (Logger.isLoggable(6)) {
                Logger.log(6, "Adding screenshot failed.", e)
            }
        }
    }

    override fun onFragmentResult(resultKey: String, bundle: Bundle) {
        // The dialog must put a CustomDialogResult under the key "result"; if it is absent,
        // require throws IllegalArgumentException.
        val result = com.google.android.gms.location.b_2.d0(
            bundle, "result", CustomDialogResult::class.java
        ) as CustomDialogResult?
        require(result != null) { "No RESULT in resultBundle." }
        if (result.action === CustomDialogAction.OnPositiveButtonClick) {
            // Hiding the keyboard is best effort. It needs a focused view with a window token and
            // an InputMethodManager, and any exception is ignored so sending still goes ahead.
            try {
                val focus: View? = activity.currentFocus
                if (focus != null) {
                    val imm = activity.getSystemService(InputMethodManager::class.java)
                    if (focus.windowToken != null && imm != null) {
                        imm.hideSoftInputFromWindow(focus.windowToken, 0)
                    }
                }
            } catch (ignored: Exception) {
            }

            val settingsViewModel = activity.viewModel
            var trimmed = activity.binding.messageInput.text.toString()
            trimmed = StringSearch.trim(trimmed).toString()
            val selectedImages = activity.selectedImages
            // Loading is passed to mutableState before the coroutine launches, and the activity's
            // loader is switched on right after, so the loading UI starts with the tap.
            settingsViewModel.mutableState.k(
                EvroTraState.Loading
            )
            CoroutineLauncher.launchDefault(
                settingsViewModel.viewModelScope,
                null,
                null,
                ViewModelCoroutine(settingsViewModel, trimmed, selectedImages, null, 21),
                3
            )
            activity.setLoading(true)
        } else {
            // This branch reads the bundle again under the same require check. Actions other than
            // OnMessageClick fall through and do nothing.
            val result2 = com.google.android.gms.location.b_2.d0(
                bundle, "result", CustomDialogResult::class.java
            ) as CustomDialogResult?
            require(result2 != null) { "No RESULT in resultBundle." }

            if (result2.action === CustomDialogAction.OnMessageClick) {
                LinkOpener.openLink(activity, LinkType.PRIVACY_POLICY)
            }
        }
    }
}
