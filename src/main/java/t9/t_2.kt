package t9

import androidx.compose.foundation.clickable
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import uimodifier.invokeComposable

/**
 * Program helpers: lenient message formatting of the index checks, the lifecycle state of the
 * composition's lifecycle owner, and a clickable with a ripple.
 */
object t_2 {
    /** [template] with each %s replaced by the next of [args]; extra args are appended in brackets. */
    @JvmStatic
    fun N(template: String?, vararg args: Any?): String =
        com.google.common.base.Strings.lenientFormat(template, *args)

    /** The current state of the LocalLifecycleOwner's lifecycle, as a state read in composition. */
    @JvmStatic
    @Composable
    fun J(): State<Lifecycle.State> = LocalLifecycleOwner.current.lifecycle.currentStateAsState()

    /** [J] for callers that pass the composer themselves. */
    @JvmStatic
    fun J(composer: s): State<Lifecycle.State> = invokeComposable(composer) { J() }

    /**
     * [modifier] made clickable with a bounded ripple of [rippleColor] and [radius] (dp). Bits of
     * [defaults]: 2 enabled (true), 4 rippleColor (unspecified: the theme's), 8 radius (unspecified).
     */
    @JvmStatic
    fun u(
        modifier: Modifier,
        onClick: Function0<*>,
        enabled: Boolean,
        rippleColor: Long,
        radius: Float,
        onClickLabel: String?,
        defaults: Int
    ): Modifier {
        val enabledValue = if ((defaults and 2) != 0) true else enabled
        val color = if ((defaults and 4) != 0) Color.Unspecified else Color(rippleColor.toULong())
        val radiusValue = if ((defaults and 8) != 0) Dp.Unspecified else Dp(radius)
        return modifier.clickable(
            interactionSource = null,
            indication = ripple(bounded = true, radius = radiusValue, color = color),
            enabled = enabledValue,
            onClickLabel = onClickLabel,
            onClick = { onClick.invoke() }
        )
    }

    /** [u] with a [Color]. */
    @JvmStatic
    fun u(
        modifier: Modifier,
        onClick: Function0<*>,
        enabled: Boolean,
        rippleColor: Color,
        radius: Float,
        onClickLabel: String?,
        defaults: Int
    ): Modifier = u(modifier, onClick, enabled, rippleColor.value.toLong(), radius, onClickLabel, defaults)
}
