package app.misc

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.lerp

/**
 * Styles of the text field label.
 */
object LabelStyles {

    /**
     * The label style at [progress] of the label's move: at 0 the label sits in the field and is
     * drawn in the field's [textStyle], at 1 it sits above the text and is drawn in [labelStyle];
     * values between blend the two.
     */
    @JvmStatic
    fun adaptedTextFieldLabel(labelStyle: TextStyle, textStyle: TextStyle, progress: Float): TextStyle =
        lerp(textStyle, labelStyle, progress)
}
