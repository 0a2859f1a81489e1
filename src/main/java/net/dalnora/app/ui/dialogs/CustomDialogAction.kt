/*
 * The user actions a custom dialog reports, Parcelable so CustomDialogResult can hold them.
 */
package net.dalnora.app.ui.dialogs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CustomDialogAction : Parcelable {
    OnPositiveButtonClick,
    OnNegativeButtonClickOrCancel,
    OnMessageClick;
}
