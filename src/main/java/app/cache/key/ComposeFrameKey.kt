package app.cache.key

import com.bumptech.glide.d_2

/**
 * Equality and hashing cover only groupKey and groupOffset; source info never distinguishes keys.
 */
internal data class ComposeFrameKey(
    val groupKey: Int,
    val groupOffset: Int?,
) {
    // The source information is accepted but not kept; it always reads as null.
    constructor(groupKey: Int, sourceInfo: d_2?, groupOffset: Int?) : this(groupKey, groupOffset)

    override fun toString(): String =
        "ComposeStackTraceFrame(groupKey=$groupKey, sourceInfo=null, groupOffset=$groupOffset)"
}
