/*
 * Receives two kinds of result for the message list fragment: the activity result of the in-app
 * update flow and the fragment result of a custom dialog. A cancelled update turns the pending
 * service start off and starts the keep-alive service again. A dialog result removes a device only
 * when the positive button was pressed, using the DalnoraId carried as the dialog's data.
 */
package app.messagecenter

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import app.logging.Logger
import net.dalnora.app.analytics.firebase.AppLifecycleEventsLogger.StartAttemptOrigin
import net.dalnora.app.ui.dialogs.CustomDialogAction
import net.dalnora.app.ui.dialogs.CustomDialogResult
import net.dalnora.app.ui.messagecenter.screen.messagelist.MessageListFragment
import net.dalnora.domain.dalnora.DalnoraId

class MessageListResultHandler(
    val fragment: MessageListFragment
) : ActivityResultCallback<ActivityResult>, FragmentResultListener {

    override fun onActivityResult(result: ActivityResult) {
        val isLoggable = Logger.isLoggable(4)

        if (isLoggable) {
            Logger.log(
                4,
                "MessageListFragment.getResultFromGooglePlayUpdate() activity result code: $result",
                null
            )
        }

        // Only RESULT_CANCELED is handled; any other code, for example RESULT_OK (-1), leaves
        // startPending as it is.
        if (result.resultCode == Activity.RESULT_CANCELED) {
            val updateChecker = fragment.googlePlayUpdateChecker
            if (isLoggable) {
                Logger.log(4, "onCancelUpdate()", null)
            }
            val serviceStarter = updateChecker.serviceStarter
            serviceStarter.startPending = false
            serviceStarter.startKeepAliveService(StartAttemptOrigin.ResumeService, true)
        }
    }

    override fun onFragmentResult(requestKey: String, resultBundle: Bundle) {
        // A bundle without a CustomDialogResult under key result throws. requestKey is not
        // checked, so every dialog result routed here is handled the same way.
        val result = com.google.android.gms.location.b_2.d0(
            resultBundle, "result", CustomDialogResult::class.java
        ) as CustomDialogResult?
            ?: throw IllegalArgumentException("No RESULT in resultBundle.")

        if (result.action == CustomDialogAction.OnPositiveButtonClick) {
            val viewModel = fragment.viewModel
            val dalnoraId = result.data as DalnoraId
            val dalnoraRemover = viewModel.dalnoraRemover
            // Order matters: prepare, then confirm, then remove. data must be a DalnoraId or the
            // cast throws.
            dalnoraRemover.prepare(viewModel, dalnoraId)
            dalnoraRemover.isConfirmed = true
            dalnoraRemover.remove()
        }
    }

}
