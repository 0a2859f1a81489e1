package widgets

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/** The app's single-style text composable, as the button labels call it. */
object TextComposables {

    /**
     * Draws [text] in [style] (its color included). [overflow] is the TextOverflow value (1 clip,
     * 2 ellipsis, 3 visible); a null [modifier] means no modifier.
     */
    @JvmStatic
    fun text(
        text: String,
        modifier: Modifier?,
        style: TextStyle,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        composer: androidx.compose.runtime.s,
        changed: Int,
        defaults: Int,
    ) {
        val textOverflow = when (overflow) {
            2 -> TextOverflow.Ellipsis
            3 -> TextOverflow.Visible
            else -> TextOverflow.Clip
        }
        val content: @Composable () -> Unit = {
            BasicText(
                text = text,
                modifier = modifier ?: Modifier,
                style = style,
                overflow = textOverflow,
                softWrap = softWrap,
                maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
                minLines = if (minLines > 0) minLines else 1,
            )
        }
        // A composable lambda runs as a function of the runtime's composer and the changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer.composer, 0)
    }
}
