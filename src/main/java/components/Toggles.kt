package components

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import uimodifier.invokeComposable
import java.util.WeakHashMap

/** The Material 3 colour scheme. */
typealias SchemeColors = ColorScheme

/**
 * The colours of the selection toggle (packed): thumb and track when selected and not selected,
 * disabledThumb and disabledTrack when disabled.
 */
class ToggleColors(
    @JvmField val thumb: Long,
    @JvmField val track: Long,
    @JvmField val disabledThumb: Long,
    @JvmField val disabledTrack: Long,
) {
    /** The same colours as radio button colours: selected, unselected, disabled selected, disabled unselected. */
    fun toRadioButtonColors(): RadioButtonColors = RadioButtonColors(
        Color(thumb.toULong()), Color(track.toULong()), Color(disabledThumb.toULong()), Color(disabledTrack.toULong()),
    )
}

private val toggleColorsByScheme = WeakHashMap<ColorScheme, ToggleColors>()

/** The default toggle colours of this scheme, once made (null before). */
var ColorScheme.toggleColorsCache: ToggleColors?
    get() = synchronized(toggleColorsByScheme) { toggleColorsByScheme[this] }
    set(value) {
        synchronized(toggleColorsByScheme) { toggleColorsByScheme[this] = value }
    }

/** The selection toggle. */
object Toggles {
    /**
     * A selection indicator (a radio button) showing checked; it handles clicks only when
     * clickable, else the row around it does.
     */
    @JvmStatic
    fun toggle(checked: Boolean, modifier: Modifier?, clickable: Boolean, colors: ToggleColors, composer: s, changed: Int) {
        invokeComposable(composer) {
            RadioButton(
                selected = checked,
                onClick = if (clickable) ({}) else null,
                modifier = modifier ?: Modifier,
                colors = colors.toRadioButtonColors(),
            )
        }
    }
}
