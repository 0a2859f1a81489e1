package dialogs

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import app.compose.view.ConfirmationDialog
import app.util3.AppHelpers

/**
 * Builds the app's alert dialogs (ConfirmationDialog) from texts or from string resources; a
 * resource id of 0 leaves that part out. The choice comes back as a fragment result under the
 * request key.
 */
object AlertDialogs {
    @JvmStatic
    fun create(
        requestKey: String?,
        title: String?,
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        data: Parcelable? = null,
        isMessageClickable: Boolean = false,
        isDismissable: Boolean = true
    ): ConfirmationDialog {
        return AppHelpers.newDialog(
            requestKey, title, message, positiveButtonText, negativeButtonText, data, isMessageClickable, isDismissable
        )
    }

    @JvmStatic
    fun create(
        context: Context,
        requestKey: String?,
        title: Int,
        message: Int,
        positiveButtonText: Int,
        negativeButtonText: Int,
        data: Bundle? = null,
        isMessageClickable: Boolean = false
    ): ConfirmationDialog {
        return AppHelpers.newDialogFromResources(
            context, requestKey, title, message, positiveButtonText, negativeButtonText, data, isMessageClickable
        )
    }
}
