package sharing.route;

import net.dalnora.domain.share.ShareId;

/**
 * Sharing routes that implement this expose the ShareId they refer to.
 */
public interface ShareIdRoute
extends SharingRouteMarker {
    public ShareId getShareId();
}
