/*
 * View state for a failed acceptance; it keeps the looked-up info so acceptance can be retried
 * without a new lookup.
 */
package app.sharecode

import app.shareerror.ShareCodeError
import app.shareinfo.ShareCodeInfo

data class ErrorAcceptShareCode(
    val error: ShareCodeError, val shareCodeInfo: ShareCodeInfo
) : ViewState()
