/*
 * View state for an accepted share code, carrying its looked-up info for the confirmation text.
 */
package app.sharecode

import app.shareinfo.ShareCodeInfo

data class Accepted(val shareCodeInfo: ShareCodeInfo) : ViewState()
