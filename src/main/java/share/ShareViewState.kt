package share

import app.share.SharingInfo

/**
 * What the sharing screen shows: the item's [title], whether it is a tag ([isTag]) or a device,
 * who it is shared with ([shareInfo], null until known) and the screen's [status].
 */
data class ShareViewState(
    val isTag: Boolean,
    val title: String,
    val shareInfo: SharingInfo?,
    val status: ShareStatus,
)
