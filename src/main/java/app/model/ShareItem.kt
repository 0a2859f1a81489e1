package app.model

import app.user.UserId
import net.dalnora.domain.item.ItemId
import net.dalnora.domain.share.ShareId
import shares.ShareState

/**
 * One share of an item between two users, as ShareListPublisher.collectShares() lists them: the
 * shared item, the user who owns it and the user it is shared with, the share's own id and its state
 * (MergedFlowCollector kind 0 lists the accepted ones as the item's participants).
 */
data class ShareItem(
    val itemId: ItemId,
    val ownerId: UserId,
    val recipientId: UserId,
    val id: ShareId,
    val status: ShareState,
)
