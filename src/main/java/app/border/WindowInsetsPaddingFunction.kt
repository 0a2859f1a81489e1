package app.border

import android.view.View
import androidx.compose.runtime.s
import app.devicedetail.DeviceDetailFragment
import app.events2.MainSettingsFragment
import app.geometry.PaddingFactory
import app.itemlist.ItemListFragment
import app.jobs.RingtoneListFragment
import app.jobs.RingtoneTransferFragment
import app.lazy.UnitValue
import app.sharecode.ReceivedShareCodeFragment
import app.sharecode.ShareCodeDoneFragment
import app.sharecode.ShowNewShareCodeFragment
import app.theme2.AppColorLocals as ThemeColorLocals
import app.theme2.AppColors as ThemeColors
import app.ui.func.TernaryFunction
import app.ui2.ModifierExtensions
import net.dalnora.app.ui.extension.InitialPadding
import net.dalnora.app.ui.extension.WindowInsetsResult
import net.dalnora.app.ui.feedback.SendFeedbackActivity
import net.dalnora.app.ui.mainscreen.settings.item.ItemSettingsActivity
import net.dalnora.app.ui.outofrangealerts.OutOfRangeAlertsActivity
import net.dalnora.app.ui.ringled.RingLedSettingsActivity
import net.dalnora.app.ui.evrotra.EvroTraSettingsActivity
import net.dalnora.app.ui.settings.customize.device.CustomizeDeviceActivity
import net.dalnora.app.ui.settings.privacy.PrivacySettingsActivity
import util.Modifier2

/**
 * Mode 0 is a composed background modifier; every other mode adds the window inset
 * to the initial top or bottom padding of a view.
 */
class WindowInsetsPaddingFunction(
    val mode: Int,
) : TernaryFunction<Any?, Any?, Any?, Any?> {

    /**
     * Arguments are cast per mode, so wrong types for a mode fail with ClassCastException. Mode 0
     * takes a modifier, a composer and change flags. Every other mode takes a view, the current
     * insets and the padding the view had before any inset was added.
     */
    override fun invoke2(first: Any?, second: Any?, third: Any?): Any {
        // View modes return Unit; only mode 0 returns a value the caller uses.
        val unit = UnitValue.unit
        when (mode) {
            // Only branch that touches the composer; the group it opens must be closed before
            // returning.
            0 -> {
                first as Modifier2
                second as s
                third as Int
                second.Y(-1299869284)
                // The color is read from the theme colors provided to the composition, so it
                // follows the theme in effect where this modifier is composed.
                val modifier2 = ModifierExtensions.background(first, (second.j(ThemeColorLocals.LocalThemeColors) as ThemeColors).grayBg, PaddingFactory.defaultShape)
                second.p(false)
                return modifier2
            }
            // These modes pad the bottom edge: 1, 3, 4, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25,
            // 27 and any mode not listed. These pad the top edge: 2, 6, 8 and every later even
            // mode up to 28.
            1 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val sharedOptions = DeviceDetailFragment.sharedOptions
                // New bottom is the initial bottom plus the inset, never the current padding plus
                // the inset. Insets can be dispatched many times. With an initial 16 and an inset
                // of 48, every dispatch yields 64, while adding to the current value would grow to
                // 112, 160 and so on.
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            2 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val defaultIndex = CustomizeDeviceActivity.DEFAULT_INDEX
                // Top counterpart of the bottom rule: initial top plus top inset, e.g. 8 + 24 = 32
                // on every dispatch. Left, right and bottom keep their current values, so padding
                // set elsewhere on those edges survives.
                first.setPadding(first.paddingLeft, third.top + second.top, first.paddingRight, first.paddingBottom)
                return unit
            }
            3 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val defaultIndex = CustomizeDeviceActivity.DEFAULT_INDEX
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            // Mode 4 is even but pads the bottom like the odd modes; a screen moved to another
            // mode must keep the same edge.
            4 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val companionDefaults = ItemListFragment.COMPANION_DEFAULTS
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            5 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val companionDefaults = ItemListFragment.COMPANION_DEFAULTS
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            6 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val defaultIndex = PrivacySettingsActivity.DEFAULT_INDEX
                first.setPadding(first.paddingLeft, third.top + second.top, first.paddingRight, first.paddingBottom)
                return unit
            }
            7 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val defaultIndex = PrivacySettingsActivity.DEFAULT_INDEX
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            8 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val sharedFactory = MainSettingsFragment.sharedFactory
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
            10 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val lockObject = ReceivedShareCodeFragment.lockObject
                first.setPadding(first.paddingLeft, third.top + second.top, first.paddingRight, first.paddingBottom)
                return unit
            }
            11 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val lockObject = ReceivedShareCodeFragment.lockObject
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            12 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val companion = ShareCodeDoneFragment.companion
                first.setPadding(first.paddingLeft, third.top + second.top, first.paddingRight, first.paddingBottom)
                return unit
            }
            13 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val companion = ShareCodeDoneFragment.companion
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            14 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val logger = ShowNewShareCodeFragment.logger
                first.setPadding(first.paddingLeft, third.top + second.top, first.paddingRight, first.paddingBottom)
                return unit
            }
            15 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val logger = ShowNewShareCodeFragment.logger
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            16 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val defaultFlags = ItemSettingsActivity.DEFAULT_FLAGS
                first.setPadding(first.paddingLeft, third.top + second.top, first.paddingRight, first.paddingBottom)
                return unit
            }
            17 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val defaultFlags = ItemSettingsActivity.DEFAULT_FLAGS
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            18 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val noAction = OutOfRangeAlertsActivity.NO_ACTION
                first.setPadding(first.paddingLeft, third.top + second.top, first.paddingRight, first.paddingBottom)
                return unit
            }
            19 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val noAction = OutOfRangeAlertsActivity.NO_ACTION
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            20 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val defaultValue = RingLedSettingsActivity.DEFAULT_VALUE
                first.setPadding(first.paddingLeft, third.top + second.top, first.paddingRight, first.paddingBottom)
                return unit
            }
            21 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val defaultValue = RingLedSettingsActivity.DEFAULT_VALUE
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            22 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val initialFlag = SendFeedbackActivity.initialFlag
                first.setPadding(first.paddingLeft, third.top + second.top, first.paddingRight, first.paddingBottom)
                return unit
            }
            23 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val initialFlag = SendFeedbackActivity.initialFlag
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
            24 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val logger = RingtoneListFragment.logger
                first.setPadding(first.paddingLeft, third.top + second.top, first.paddingRight, first.paddingBottom)
                return unit
            }
            25 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val logger = RingtoneListFragment.logger
                // Same sum as the other bottom modes with the operands swapped; the order does not
                // change the result.
                val bottom = third.bottom
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, second.bottom + bottom)
                return unit
            }
            26 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val logger = RingtoneTransferFragment.logger
                // Like the other top modes: the stored initial top plus the current top inset.
                val top = third.top
                first.setPadding(first.paddingLeft, second.top + top, first.paddingRight, first.paddingBottom)
                return unit
            }
            27 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val logger = RingtoneTransferFragment.logger
                val bottom = third.bottom
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, second.bottom + bottom)
                return unit
            }
            28 -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val defaultValue = EvroTraSettingsActivity.DEFAULT_VALUE
                first.setPadding(first.paddingLeft, third.top + second.top, first.paddingRight, first.paddingBottom)
                return unit
            }
            else -> {
                first as View
                second as WindowInsetsResult
                third as InitialPadding
                val defaultValue = EvroTraSettingsActivity.DEFAULT_VALUE
                first.setPadding(first.paddingLeft, first.paddingTop, first.paddingRight, third.bottom + second.bottom)
                return unit
            }
        }
    }
}
