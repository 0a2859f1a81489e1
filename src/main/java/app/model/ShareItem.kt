package app.model

import app.user.UserId
import net.dalnora.domain.item.ItemId

/**
 * One share of an item between two users, as ShareListPublisher.collectShares() lists them: the
 * shared item, the user who owns it and the user it is shared with.
 */
data class ShareItem(
    val itemId: ItemId,
    val ownerId: UserId,
    val recipientId: UserId,
)
