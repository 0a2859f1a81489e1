package app.sharecode

import app.shareinfo.ShareCodeInfo

/**
 * State of the received share code screen: waiting for a code ([Idle]), working ([Loading]), the
 * code accepted ([Accepted]) or one of the errors.
 */
sealed class ViewState

/** Waiting for input; [shareCodeInfo] is kept from an earlier failed accept, else null. */
data class Idle(val shareCodeInfo: ShareCodeInfo?) : ViewState()

/** A share code is being looked up or accepted. */
data object Loading : ViewState()
