package text.classification

import androidx.compose.ui.text.style.ResolvedTextDirection

/**
 * One end of a text selection: the text direction at that end, its character offset and the id of
 * the selectable it lies in. SelectionHandles holds a start and an end of this kind.
 */
data class Selection(
    @JvmField val direction: ResolvedTextDirection,
    @JvmField val offset: Int,
    @JvmField val selectableId: Long,
)
