// Kinds of CallbackDispatcher that no file constructs, moved out unchanged so the rest can build; left out of the build.
// No Kotlin or Java file constructs app.dalnora.ui2.CallbackDispatcher (the files that build a CallbackDispatcher import
// app.callbacks2.CallbackDispatcher); receivers/ToggleStateReceiver only types it in a constructor nobody calls
// (BatterySaverNotificationController passes a function reference). Moved by W2 (session 5): every branch of
// `when (mode)` in invoke().

package app.dalnora.ui2

import android.view.View
import app.analytics.Analytics
import batterysaver.BatterySaverNotificationController
import app.customize.CustomizeFragment
import app.detail.DetailFragment
import app.dalnora.detail2.DetailFindHubViewModel
import app.dalnora.detail2.Settings2
import app.domain.MessageEvent
import app.dalnora.ui2.UserInputSource
import app.logging.Logger
import app.screens.auth.LoginViewModel
import net.dalnora.app.R
import kotlinx.coroutines.launch
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import app.dalnora.ui2.h_2

// Branches of `when (mode)` in invoke(arg):

            0 -> {
                val focused = arg as Boolean
                val node = receiver as h_2
                val keyPresses = node.K0
                // Losing focus cancels every tracked press and then clears the tracking, even when
                // x0 is null.
                if (focused) {
                    node.g1()
                } else {
                    if (node.x0 != null) {
                        // Walks every occupied slot of the key-press map and cancels its press.
                        val values = keyPresses.c
                        val metadata = keyPresses.a
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var group = 0
                            while (true) {
                                var slots = metadata[group]
                                // This skips a group when every byte has its high bit set and its
                                // low bit clear. Such a group holds no occupied slot.
                                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // The result is 8 for every group before lastIndex and 7 for
                                    // the last one. With lastIndex 2, group 0 gives 8 and group 2
                                    // gives 7.
                                    val count = 8 - ((group - lastIndex).inv() ushr 31)
                                    for (index in 0 until count) {
                                        // A metadata byte below 128 marks an occupied slot.
                                        if ((slots and 0xffL) < 128L) {
                                            // Slot index is group * 8 + index, so group 1, index 3
                                            // reads values[11].
                                            val press = values[(group shl 3) + index] as c2.m_2
                                            node.K0().launch(block = CommandCoroutine(node, press, 0))
                                        }
                                        slots = slots shr 8
                                    }
                                    // Only the last group has a count below 8, so this ends the
                                    // walk there.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (group == lastIndex) {
                                    break
                                }
                                group++
                            }
                        }
                        // M0 is cancelled separately because it is not held in the key-press map.
                        val current = node.M0
                        if (current != null) {
                            node.K0().launch(block = CommandCoroutine(node, current, 1))
                        }
                    }
                    // Clearing happens after the cancels are launched, and runs even when nothing
                    // was sent.
                    keyPresses.a()
                    node.M0 = null
                    node.h1()
                }
            }
            1 -> {
                val loading = arg as Boolean
                val fragment = receiver as DetailFragment
                if (loading) {
                    fragment.viewModel.progressMessage.j(fragment.u().getString(R.string.Customize_Removing_Message))
                } else {
                    fragment.viewModel.progressMessage.j(null)
                }
            }
            2 -> {
                val source = arg as UserInputSource
                val fragment = receiver as DetailFragment
                // Any ordinal other than 0 or 1 throws.
                when (source.ordinal) {
                    0 -> fragment.viewModel.progressMessage.j(fragment.u().getString(R.string.menu_action_loading))
                    1 -> fragment.viewModel.progressMessage.j(null)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                val active = arg as Boolean
                val controller = receiver as BatterySaverNotificationController
                val settings = controller.settings
                val presenter = controller.presenter
                if (Logger.isLoggable(4)) {
                    Logger.log(4, "Lifecycle", "Power save mode changed: $active")
                }
                if (active) {
                    // A missing flag counts as not yet shown.
                    val shown = settings.store.getBoolean("battery_saver_notification_was_displayed")
                    if (shown == null || !shown) {
                        // Only the first activation passes false and records the flag. Later
                        // activations pass true.
                        presenter.showBatterySaverNotification(false)
                        settings.store.putBoolean("battery_saver_notification_was_displayed", true)
                    } else {
                        presenter.showBatterySaverNotification(true)
                    }
                } else {
                    if (Logger.isLoggable(3)) {
                        Logger.logMessage(3, "Remove Battery Saver notification", null)
                    }
                    presenter.notificationManager.cancel(1080, null)
                }
            }
            4 -> {
                val from = arg as DalnoraSettingsOpenFrom
                val vm = receiver as DetailFindHubViewModel
                val analytics = vm.analytics
                analytics.logEvent("dalnora_settings", Pair("open_from", Analytics.openFromName(from)))
                // The analytics event is logged before the state is replaced with settings for
                // this device and origin.
                vm.mutableState.value = vm.mutableState.value.copy(settings = Settings2(vm.deviceId, from))
            }
            5 -> {
                val event = arg as MessageEvent
                val vm = receiver as LoginViewModel
                vm.messaging.onMessage(event)
            }
            else -> {
                val removing = arg as Boolean
                val fragment = receiver as CustomizeFragment
                val removeDalnoraProgress = fragment.binding.removeDalnoraProgress
                // The progress view and the scroll container are always shown exclusively of each
                // other.
                removeDalnoraProgress.visibility = if (removing) View.VISIBLE else View.GONE
                val scrollContainer = fragment.binding.scrollContainer
                scrollContainer.visibility = if (!removing) View.VISIBLE else View.GONE
            }
