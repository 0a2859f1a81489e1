package sharing.route

import net.dalnora.domain.share.ShareId

/**
 * Sharing routes that implement this expose the ShareId they refer to.
 */
interface ShareIdRoute : SharingRouteMarker {
    val shareId: ShareId
}
