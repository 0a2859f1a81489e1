/*
 * Picks a branch by the mode fixed at construction. Mode 0 takes a modifier and returns it with a
 * rectangular background in the theme's grayBg color, read through the second argument. Each other
 * mode takes a view, its inset result and its initial padding. It rewrites exactly one vertical
 * padding edge as initial plus inset and returns UnitValue.unit. Only modes 8, 18 and 22 change
 * the top edge, and every other nonzero mode changes the bottom.
 */
package app.border

import android.view.View
import androidx.compose.runtime.s
import app.events2.MainSettingsFragment
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.itemlist.ItemListFragment
import app.lazy.UnitValue
import app.theme2.AppColorLocals as ThemeColorLocals
import app.theme2.AppColors as ThemeColors
import app.ui.func.TernaryFunction
import net.dalnora.app.ui.extension.InitialPadding
import net.dalnora.app.ui.extension.WindowInsetsResult
import net.dalnora.app.ui.feedback.SendFeedbackActivity
import net.dalnora.app.ui.outofrangealerts.OutOfRangeAlertsActivity
import net.dalnora.app.ui.evrotra.EvroTraSettingsActivity
import util.Modifier2

/**
 * Mode 0 is a composed background modifier; every other mode adds the window inset
 * to the initial top or bottom padding of a view.
 */
class WindowInsetsPaddingFunction(
    val mode: Int,
) : TernaryFunction<Any?, Any?, Any?, Any?> {

    /**
     * Arguments are cast without checks, so a caller whose types do not match the mode gets a
     * ClassCastException. The mode alone decides which types are expected.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        val unit = UnitValue.unit
        when (mode) {
            0 -> {
                first as Modifier2
                second as s
                third as Int
                // The Y call and the p(false) call bracket the theme color read, and the modifier
                // is returned only after p runs.
                second.Y(-1299869284)
                // grayBg is converted to ULong to build the Color, and RectangleShape fills the
                // whole bounds.
                val modifier2 = first.background(Color((second.j(ThemeColorLocals.LocalThemeColors) as ThemeColors).grayBg.toULong()), RectangleShape)
                second.p(false)
                return modifier2
            }
            // These modes pad the bottom edge: 1, 3, 4, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25,
            // 27 and any mode not listed. These pad the top edge: 2, 6, 8 and every later even
            // mode up to 28.
            // Mode 4 is even but pads the bottom like the odd modes; a screen moved to another
            // mode must keep the same edge.
            4 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val companionDefaults = ItemListFragment::class
                // Bottom padding is rebuilt from the initial value rather than the current one, so
                // repeated inset dispatches do not stack: initial 16 plus inset 48 gives 64 every
                // time. Left, right and top keep the view's current values.
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            5 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val companionDefaults = ItemListFragment::class
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            8 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val sharedFactory = MainSettingsFragment.sharedFactory
                // This is the top-edge case: initial top 0 plus inset top 24 sets top padding to
                // 24 and leaves the bottom as it is.
                first.setPadding(first.paddingLeft, third.top + second.top, first.paddingRight, first.paddingBottom)
                return unit
            }
            9 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val sharedFactory = MainSettingsFragment.sharedFactory
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            18 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val noAction = OutOfRangeAlertsActivity::class
                // Like mode 8, this replaces only the top padding, so bottom padding set by
                // another mode on the same view survives.
                first.setPadding(first.paddingLeft, third.top + second.top, first.paddingRight, first.paddingBottom)
                return unit
            }
            19 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val noAction = OutOfRangeAlertsActivity::class
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            22 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val initialFlag = SendFeedbackActivity::class
                first.setPadding(first.paddingLeft, third.top + second.top, first.paddingRight, first.paddingBottom)
                return unit
            }
            23 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val initialFlag = SendFeedbackActivity::class
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            else -> {
                // Every mode without its own branch lands here, including 1, 2 and 6, and pads the
                // bottom. Giving a mode top padding requires adding a branch for it.
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val defaultValue = EvroTraSettingsActivity::class
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
        }
    }
}
