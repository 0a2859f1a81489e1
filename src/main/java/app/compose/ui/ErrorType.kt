package app.compose.ui

import net.dalnora.app.R

/** What went wrong, for the error dialogs: each with the message it shows. */
enum class ErrorType(@JvmField val messageRes: Int) {
    /** The request could not reach the server. */
    Network(R.string.ActionSheet_FailedNetworkMessage),

    /** Any other failure. */
    Unknown(R.string.Dialog_Desc_Unknown),
}
