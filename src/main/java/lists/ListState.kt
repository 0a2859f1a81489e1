package lists

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.s
import uimodifier.invokeComposable

/** The scroll position of a lazy list (first visible item and its offset). */
typealias ListState = LazyListState

/** Lazy list states kept in the composition. */
object ListStates {
    /**
     * A list state starting at firstVisibleItemIndex, saved across recreation; the mask marks
     * arguments left at their defaults (bit 0: index 0, bit 1: offset 0).
     */
    @JvmStatic
    fun remember(firstVisibleItemIndex: Int, composer: s, mask: Int): LazyListState = invokeComposable(composer) {
        rememberLazyListState(if (mask and 1 != 0) 0 else firstVisibleItemIndex)
    }
}
