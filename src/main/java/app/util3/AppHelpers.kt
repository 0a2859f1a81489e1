/*
 * Builds confirmation dialogs, dialog result bundles, view-model providers and typefaces, and maps
 * device revisions and integer disconnect codes. All of these are companion functions that need no
 * instance. Every dialog builder ends in newDialog: newDialogFromResources resolves string
 * resources first, newDialogWithId turns off message clicks, and errorDialog adds error defaults
 * on top of newDialogWithId. So each dialog gets its arguments under the same fixed keys.
 */
package app.util3

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.l1_2
import androidx.lifecycle.ViewModelProvider as n1_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as o_2
import androidx.lifecycle.ViewModelStoreOwner as p1_2
import app.compose.view.ConfirmationDialog
import app.device.DeviceType
import androidx.compose.ui.text.font.FontWeight as FontStyle
import kotlin.Pair as Pair2
import app.bonding.state.DisconnectReason
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.CreationExtras.Empty as CreationExtrasEmpty
import androidx.lifecycle.viewmodel.CreationExtras.Key as CreationExtrasKey
import net.dalnora.app.R
import com.google.android.play.core.appupdate.b_2
import net.dalnora.app.ui.dialogs.CustomDialogAction
import net.dalnora.app.ui.dialogs.CustomDialogResult
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Holds various helper functions for the app
 */
class AppHelpers : CreationExtrasKey<Any?> {

    companion object {
        var sharedInstance: AppHelpers? = null

        var fallbackInstance: AppHelpers? = null

        /**
         * Wraps the action and its optional payload in one CustomDialogResult under the "result"
         * key, so a receiver reads a single entry instead of two.
         */
        fun resultBundle(action: CustomDialogAction, data: Parcelable?): Bundle =
            b_2.q(
                Pair2(
                    "result",
                    CustomDialogResult(action, data)
                )
            )

        /**
         * The default is the owner's own factory when it has one. Otherwise it is
         * NewInstanceFactory, which can only build view models that have a no-argument
         * constructor.
         */
        fun createViewModelProvider(
            owner: p1_2,
            factory: n1_2.Factory = if (owner is o_2) owner.defaultViewModelProviderFactory else
                n1_2.NewInstanceFactory.instance
        ): n1_2 {
            // Extras follow the same rule as the factory and fall back to empty extras, so a
            // factory that reads creation extras gets the owner's values when they exist.
            val extras: CreationExtras = if (owner is o_2) owner.defaultViewModelCreationExtras else
                CreationExtrasEmpty
            return n1_2(owner.viewModelStore, factory, extras)
        }

        fun createTypeface(familyName: String?, weight: FontStyle, style: Int): Typeface {
            // A null or empty family with normal weight and style 0 returns the shared default
            // typeface and creates nothing.
            if (style == 0 && weight == FontStyle.Normal &&
                (familyName == null || familyName.isEmpty())
            ) {
                return Typeface.DEFAULT
            }

            // Otherwise the named family, or the default typeface when the family is null, is
            // re-created at the exact numeric weight. It is italic only when style is 1. For
            // example, a null family with Bold (700) and style 1 gives Typeface.create(DEFAULT,
            // 700, true).
            return Typeface.create(
                familyName?.let {
                    Typeface.create(
                        familyName,
                        Typeface.NORMAL
                    )
                } ?: Typeface.DEFAULT,
                weight.weight,
                style == 1
            )
        }

        fun findByHardwareRevision(hardwareRevision: String): DeviceType? {
            // Matching is exact and case-sensitive. If several entries share a revision, the first
            // in declaration order wins. With no match the result is null.
            return DeviceType.entries.firstOrNull { it.hardwareRevision == hardwareRevision }
        }

        fun errorDialog(
            context: Context,
            title: String?,
            message: String?
        ): ConfirmationDialog {
            // Uses the fixed request key "error_dialog" and falls back to the generic error title
            // when title is null. It offers only a close button, carries no data and stays
            // dismissable.
            return newDialogWithId(
                "error_dialog",
                title ?: context.getString(
                    R.string.dialog_title_error
                ),
                message,
                context.getString(R.string.dialog_button_close),
                null,
                null,
                true
            )
        }

        fun newDialog(
            requestKey: String?,
            title: String?,
            message: String?,
            positiveButtonText: String?,
            negativeButtonText: String?,
            data: Parcelable?,
            isMessageClickable: Boolean,
            isDismissable: Boolean
        ): ConfirmationDialog {
            return ConfirmationDialog().apply {
                // Each parameter becomes one argument pair under a fixed key that the dialog reads
                // back. A Bundle or a DalnoraId both arrive through the single Parcelable data
                // slot.
                setArguments(
                    b_2.q(
                        Pair2("request_key", requestKey),
                        Pair2("title", title),
                        Pair2("message", message),
                        Pair2("positive_button_text", positiveButtonText),
                        Pair2("negative_button_text", negativeButtonText),
                        Pair2("data", data),
                        Pair2("is_message_clickable", isMessageClickable),
                        Pair2("is_dismissable", isDismissable)
                    )
                )
            }
        }

        fun newDialogFromResources(
            context: Context,
            requestKey: String?,
            title: Int,
            message: Int,
            positiveButtonText: Int,
            negativeButtonText: Int,
            data: Bundle? = null,
            isMessageClickable: Boolean = false
        ): ConfirmationDialog {
            // A resource id of 0 means no text for that slot, so it yields null instead of a
            // string lookup. For example, passing 0 as negativeButtonText leaves the dialog with
            // no negative label. These dialogs are always dismissable.
            return newDialog(
                requestKey = requestKey,
                title = if (title != 0) context.getString(title) else null,
                message = if (message != 0) context.getString(message) else null,
                positiveButtonText = if (positiveButtonText != 0) context.getString(positiveButtonText) else null,
                negativeButtonText = if (negativeButtonText != 0) context.getString(negativeButtonText) else null,
                data = data,
                isMessageClickable = isMessageClickable,
                true
            )
        }

        fun newDialogWithId(
            requestKey: String?,
            title: String?,
            message: String?,
            positiveButtonText: String?,
            negativeButtonText: String?,
            data: DalnoraId? = null,
            isDismissable: Boolean = true
        ): ConfirmationDialog {
            return newDialog(
                requestKey = requestKey,
                title = title,
                message = message,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                data = data,
                isMessageClickable = false,
                isDismissable
            )
        }

        /**
         * Only codes 0 to 5 and 10 are mapped. Any other value, such as 7 or a negative code,
         * becomes UNKNOWN.
         */
        fun Int.toDisconnectReason() = when (this) {
            0 -> DisconnectReason.SUCCESS
            1 -> DisconnectReason.TERMINATE_LOCAL_HOST
            2 -> DisconnectReason.TERMINATE_PEER_USER
            3 -> DisconnectReason.LINK_LOSS
            4 -> DisconnectReason.NOT_SUPPORTED
            5 -> DisconnectReason.CANCELLED
            10 -> DisconnectReason.TIMEOUT
            else -> DisconnectReason.UNKNOWN
        }
    }

    /**
     * Set once in the constructor; it is the only per-instance state.
     */
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }
}
