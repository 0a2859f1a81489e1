/*
 * Holds the ShareId of a failed delete; the view model sets it when deleteShare fails.
 */
package sharing.route

import net.dalnora.domain.share.ShareId

internal data class NetworkError(override val shareId: ShareId) : ShareIdRoute, SharingScreen
