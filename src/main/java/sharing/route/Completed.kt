/*
 * Immutable value pairing a share code with an item id, typed as SharingNavKey.
 */
package sharing.route

import net.dalnora.domain.item.ItemId
import net.dalnora.domain.share.ShareCode

internal data class Completed(
    val shareCode: ShareCode,
    val itemId: ItemId,
) : SharingNavKey
