/*
 * Value type wrapping one ShareId, overriding the shareId declared by ShareIdRoute.
 */
package sharing.route

import net.dalnora.domain.share.ShareId

internal data class Confirmation(override val shareId: ShareId) : ShareIdRoute
