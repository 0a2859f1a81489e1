package drawing

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Indication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import uimodifier.invokeComposable

/** The scroll position of scrolling content. */
typealias ScrollPosition = ScrollState

/** Drawing, clicking and scrolling of the foundation library, as the program calls them. */
object Foundations {
    /** A scroll position starting at the top, kept in the composition. */
    @JvmStatic
    fun rememberScroll(composer: s): ScrollState = invokeComposable(composer) { rememberScrollState(0) }

    /** Fills the shape behind the content with a packed colour. */
    @JvmStatic
    fun background(modifier: Modifier?, color: Long, shape: Shape?): Modifier =
        (modifier ?: Modifier).background(Color(color.toULong()), shape ?: RectangleShape)

    /** A border of width dp and packed colour along the shape. */
    @JvmStatic
    fun border(modifier: Modifier?, width: Float, color: Long, shape: Shape): Modifier =
        (modifier ?: Modifier).border(width.dp, Color(color.toULong()), shape)

    /**
     * Clickable with the given press indication (none when null). The mask marks arguments left
     * at their defaults (bit 2: enabled).
     */
    @JvmStatic
    fun clickable(
        modifier: Modifier?,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        role: Role?,
        onClick: Function0<Any?>,
        mask: Int,
    ): Modifier = (modifier ?: Modifier).clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = if (mask and 4 != 0) true else enabled,
        role = role,
        onClick = { onClick.invoke() },
    )

    /** Clickable without a press indication (consumes clicks on the area). */
    @JvmStatic
    fun clickableNoIndication(
        interactionSource: MutableInteractionSource?,
        onClick: Function0<Any?>,
        modifier: Modifier?,
        enabled: Boolean,
        mask: Int,
    ): Modifier = (modifier ?: Modifier).clickable(
        interactionSource = interactionSource ?: MutableInteractionSource(),
        indication = null,
        enabled = if (mask and 4 != 0) true else enabled,
        onClick = { onClick.invoke() },
    )

    /** A canvas of the modifier's size drawn by onDraw (a function of the DrawScope). */
    @JvmStatic
    fun canvas(modifier: Modifier, onDraw: Function1<Any?, Any?>, composer: s, changed: Int) {
        invokeComposable(composer) { Canvas(modifier) { onDraw.invoke(this as DrawScope) } }
    }

    /**
     * An image of painter in the modifier's bounds; alignment, contentScale and colorFilter left
     * at null take the library defaults (centre, fit, none).
     */
    @JvmStatic
    fun image(
        painter: androidx.compose.ui.graphics.painter.Painter,
        modifier: Modifier?,
        alignment: androidx.compose.ui.Alignment?,
        contentScale: androidx.compose.ui.layout.ContentScale?,
        alpha: Float,
        colorFilter: androidx.compose.ui.graphics.ColorFilter?,
        composer: s,
        changed: Int,
        defaults: Int,
    ) {
        invokeComposable(composer) {
            androidx.compose.foundation.Image(
                painter,
                null,
                modifier ?: Modifier,
                alignment ?: androidx.compose.ui.Alignment.Center,
                contentScale ?: androidx.compose.ui.layout.ContentScale.Fit,
                if (defaults and 16 != 0) androidx.compose.ui.graphics.DefaultAlpha else alpha,
                colorFilter,
            )
        }
    }
}
