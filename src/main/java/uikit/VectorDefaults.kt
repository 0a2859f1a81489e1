package uikit

import androidx.compose.ui.geometry.Offset

/** Values animations use for positions. */
object VectorDefaults {
    /** The value an unspecified position converts to: both components NaN. */
    val unspecified: Offset = Offset.Unspecified
}
