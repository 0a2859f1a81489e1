package app.compose.view

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.s
import net.dalnora.app.ui.dialogs.CustomDialogAction
import net.dalnora.app.ui.dialogs.CustomDialogResult

/**
 * The app's confirmation and error dialog, built by AppHelpers.newDialog from its arguments:
 * "request_key", "title", "message", "positive_button_text", "negative_button_text" (a null text
 * leaves that part out), "data", "is_message_clickable" and "is_dismissable".
 *
 * The choice is sent as a fragment result under the request key to the manager the dialog was
 * shown on: a CustomDialogResult(action, data) stored under "result". Cancelling is reported as
 * OnNegativeButtonClickOrCancel; a tap on the message, when it is clickable, as OnMessageClick.
 */
class ConfirmationDialog : s() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = Y()
        isCancelable = args.getBoolean("is_dismissable", true)
        val builder = AlertDialog.Builder(Z())
        args.getString("title")?.let { builder.setTitle(it) }
        args.getString("message")?.let { builder.setMessage(it) }
        args.getString("positive_button_text")?.let { text ->
            builder.setPositiveButton(text) { _, _ -> sendResult(CustomDialogAction.OnPositiveButtonClick) }
        }
        args.getString("negative_button_text")?.let { text ->
            builder.setNegativeButton(text) { _, _ -> sendResult(CustomDialogAction.OnNegativeButtonClickOrCancel) }
        }
        val dialog = builder.create()
        if (args.getBoolean("is_message_clickable", false)) {
            // The message view exists only once the dialog is shown.
            dialog.setOnShowListener {
                dialog.findViewById<TextView>(android.R.id.message)?.setOnClickListener {
                    sendResult(CustomDialogAction.OnMessageClick)
                    f0()
                }
            }
        }
        return dialog
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        sendResult(CustomDialogAction.OnNegativeButtonClickOrCancel)
    }

    private fun sendResult(action: CustomDialogAction) {
        val args = Y()
        val requestKey = args.getString("request_key") ?: return
        @Suppress("DEPRECATION")
        val data = args.getParcelable<Parcelable>("data")
        t().setFragmentResult(requestKey, bundleOf("result" to CustomDialogResult(action, data)))
    }
}
