package sharinginfo

import app.share.SharingInfo

/** The item belongs to the current user, who shares it with [participants]. */
data class OwnSharingInfo(override val participants: List<SharingParticipant>) : SharingInfo
