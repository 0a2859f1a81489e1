/*
 * Holds the ShareId whose delete is running; the view model sets it before deleteShare.
 */
package sharing.route

import net.dalnora.domain.share.ShareId

internal data class Requesting(override val shareId: ShareId) : ShareIdRoute
