package interop

import androidx.compose.foundation.clickable
import androidx.compose.material3.ripple
import androidx.compose.runtime.State
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import uimodifier.invokeComposable

/** Compose helpers between the program and the libraries. */
object ComposeUtils {
    /**
     * Clickable with a ripple of the packed colour and radius (dp): bounded to the content when
     * the radius is left out, else a circle of that radius. The mask marks arguments left at their
     * defaults: bit 1 enabled (true), bit 2 colour (the theme's), bit 3 radius.
     */
    @JvmStatic
    @JvmName("clickable")
    fun clickable(
        modifier: Modifier?,
        onClick: Function0<Any?>,
        enabled: Boolean,
        color: Long,
        radius: Float,
        role: Role?,
        mask: Int,
    ): Modifier {
        val rippleRadius = if (mask and 8 != 0) Dp.Unspecified else radius.dp
        val rippleColor = if (mask and 4 != 0) Color.Unspecified else Color(color.toULong())
        return (modifier ?: Modifier).clickable(
            interactionSource = null,
            indication = ripple(bounded = mask and 8 != 0, radius = rippleRadius, color = rippleColor),
            enabled = if (mask and 2 != 0) true else enabled,
            role = role,
            onClick = { onClick.invoke() },
        )
    }

    /** The lifecycle state of the composition's lifecycle owner, as a state read in composition. */
    @JvmStatic
    fun lifecycleState(composer: s): State<Lifecycle.State> =
        invokeComposable(composer) { LocalLifecycleOwner.current.lifecycle.currentStateAsState() }
}
