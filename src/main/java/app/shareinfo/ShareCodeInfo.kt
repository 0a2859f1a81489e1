package app.shareinfo

/**
 * What a received share code is for, shown before the code is accepted: the [name] of the person
 * sharing, what is shared ([kind]) and, for a tracker, its name ([dalnoraName]).
 */
data class ShareCodeInfo(
    val name: String,
    val kind: ShareCodeKind,
    val dalnoraName: String?,
)
