/*
 * View state for a failed share-code lookup, carrying the lookup error.
 */
package app.sharecode

import app.shareerror.ShareCodeInfoError

data class ErrorGetShareCodeInfo(val error: ShareCodeInfoError) : ViewState()
