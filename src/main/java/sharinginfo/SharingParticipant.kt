package sharinginfo

import net.dalnora.domain.share.ShareId

/** One accepted share of an item: its recipient's name and how the current user takes part. */
data class SharingParticipant(
    val shareId: ShareId,
    val name: String,
    /** The current user is the recipient of this share. */
    val isCurrentUser: Boolean,
    /** The current user made this share. */
    val isSharedByCurrentUser: Boolean,
)
