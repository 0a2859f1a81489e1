package text.classification

import brush.AnchorInfo

/**
 * One end of a text selection: the text direction at that end, its character offset and the id of
 * the selectable it lies in. SelectionHandles holds a start and an end of this kind.
 */
data class Selection(
    @JvmField val direction: AnchorInfo,
    @JvmField val offset: Int,
    @JvmField val selectableId: Long,
)
