package app.share

import sharinginfo.SharingParticipant

/**
 * Who an item is shared with: either shares the current user made (OwnSharingInfo) or shares
 * received from another owner (ReceivedSharingInfo).
 */
interface SharingInfo {
    val participants: List<SharingParticipant>
}
