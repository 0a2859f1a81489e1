package net.dalnora.app.ui.dialogs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data is optional.
 */
@Parcelize
data class CustomDialogResult(
    val action: CustomDialogAction,
    val data: Parcelable?
) : Parcelable
