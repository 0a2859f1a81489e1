package app.usecase

import app.shareerror.ShareCodeInfoError
import app.shareinfo.ShareCodeInfo

/** What looking up a share code gave: its info, or why the lookup failed. */
sealed interface ShareCodeInfoResult {
    data class Success(val shareCodeInfo: ShareCodeInfo) : ShareCodeInfoResult

    data class Failure(val error: ShareCodeInfoError) : ShareCodeInfoResult
}
