package app.async2

import androidx.compose.ui.layout.LayoutCoordinates
import app.misc.TextLayoutResultWrapper

/**
 * A text field's laid-out text together with where it is placed: the coordinates of the text
 * itself and of the decoration box around it (null until they are placed).
 */
class TextLayoutHolder(
    val layout: TextLayoutResultWrapper,
    val textCoordinates: LayoutCoordinates?,
    val decorationCoordinates: LayoutCoordinates?,
)
