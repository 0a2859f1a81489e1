package screens

import androidx.compose.runtime.s
import app.compose.ui.TextComponents
import app.theme2.ButtonColorsDefaults
import app.theme2.DalnoraButtonColors
import dimens.Spacing
import layout.Paddings
import navigation.BackHandlers
import layout.Sizes
import net.dalnora.app.R
import resources.Strings

/**
 * A composable lambda with one bound click action, called with the composer and the changed
 * flags; [kind] picks what it shows: 2, 3 and 4 the Continue button at the bottom of a beginner's
 * guide page (locating with the system's app, firmware update, referral); 5 the back handler of
 * the sign-up screen while it loads (system back runs the action).
 */
class IndexedContent(private val kind: Int, private val onClick: () -> Unit) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as s
        when (kind) {
            2, 3, 4 -> {
                val palette = (c.j(ButtonColorsDefaults.palettes) as DalnoraButtonColors).accent
                TextComponents.TextButton(Strings.get(R.string.Action_Continue, c), onClick,
                    Paddings.paddingAll(Sizes.fillWidth, Spacing.large), palette, null, null, false, false, c, 0, 240)
            }
            5 -> BackHandlers.handle(onClick, c, 0)
            else -> throw AssertionError(kind)
        }
        return Unit
    }
}
