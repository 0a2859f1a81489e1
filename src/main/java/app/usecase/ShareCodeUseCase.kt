package app.usecase

import app.shareerror.ShareCodeError
import net.dalnora.domain.share.ShareCode

/**
 * The received-share-code screen's calls to the server: look up what a code shares, then accept
 * it.
 */
interface ShareCodeUseCase {
    suspend fun getShareCodeInfo(shareCode: ShareCode): ShareCodeInfoResult

    /** Accepts the code; null means it was accepted, otherwise why it was not. */
    suspend fun acceptShareCode(shareCode: ShareCode): ShareCodeError?
}
