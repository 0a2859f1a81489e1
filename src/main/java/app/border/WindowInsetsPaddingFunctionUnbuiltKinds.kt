// Kinds of WindowInsetsPaddingFunction that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/border/WindowInsetsPaddingFunction.kt (session 5, W1): modes 1-3, 6, 7, 10-17, 20, 21 and 24-28
// of invoke(). The tree constructs WindowInsetsPaddingFunction only as modes 0, 4, 5, 8, 9, 18, 19, 22, 23 and 29 (the
// last falls to `else`); each moved mode reads a companion member of its screen that exists nowhere.
package app.border

import android.view.View
import app.lazy.UnitValue
import net.dalnora.app.ui.extension.InitialPadding
import net.dalnora.app.ui.extension.WindowInsetsResult
import app.devicedetail.DeviceDetailFragment
import app.jobs.RingtoneListFragment
import app.jobs.RingtoneTransferFragment
import app.sharecode.ReceivedShareCodeFragment
import app.sharecode.ShareCodeDoneFragment
import app.sharecode.ShowNewShareCodeFragment
import net.dalnora.app.ui.mainscreen.settings.item.ItemSettingsActivity
import net.dalnora.app.ui.ringled.RingLedSettingsActivity
import net.dalnora.app.ui.settings.customize.device.CustomizeDeviceActivity
import net.dalnora.app.ui.settings.privacy.PrivacySettingsActivity

private fun WindowInsetsPaddingFunctionUnbuiltKinds(mode: Int, first: Any?, second: Any?, third: Any?): Any {
        val unit = UnitValue.unit
        when (mode) {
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
        }
        return unit
}
