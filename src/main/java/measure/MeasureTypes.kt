package measure

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onPlaced

/** How a layout measures and places its children. */
typealias MeasureRules = MeasurePolicy

/** A horizontal line children can be aligned by (a text baseline). */
typealias BaselineLine = HorizontalAlignmentLine

/** The text baselines. */
object Baselines {
    @JvmField
    val first: HorizontalAlignmentLine = FirstBaseline

    @JvmField
    val last: HorizontalAlignmentLine = LastBaseline
}

/** Callbacks of layout. */
object LayoutCallbacks {
    /** Calls onPlaced with the layout coordinates each time the content is placed. */
    @JvmStatic
    fun onPlaced(modifier: Modifier?, onPlaced: Function1<Any?, Any?>): Modifier =
        (modifier ?: Modifier).onPlaced { onPlaced.invoke(it) }
}
