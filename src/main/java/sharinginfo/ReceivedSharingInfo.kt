package sharinginfo

import app.share.SharingInfo

/** The item was shared with the current user by [ownerName]. */
data class ReceivedSharingInfo(
    val ownerName: String,
    override val participants: List<SharingParticipant>,
) : SharingInfo
