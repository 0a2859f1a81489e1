// Kinds of DispatchAction that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/bridge/DispatchAction.kt (session 5, W1): `when (kind)` branches 0-4, 6 and the old `else`
// branch of invoke(). The only constructor call in the tree is DispatchAction(5, viewModel, liveData)
// (app/ble/task/CustomizeDalnoraViewModel.kt); SavedStateViews/DispatchLambda/NavDestinationLambda only type values as
// DispatchAction. In DispatchAction.kt the `else` is now `else -> throw NoWhenBranchMatchedException()`.
package app.bridge

import android.content.Context
import android.content.Intent
import android.os.Handler

import androidx.compose.runtime.a1_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.u2_2
import androidx.lifecycle.m0_2

import auth.LoginRequest

import battery.BatteryIntents

import app.ble.task.CustomizeDalnoraViewModel

import androidx.navigation.NavController
import androidx.navigation.NavHostController

import intents.ChipoloIntents

import links.HelpTopic
import links.Links
import links.Transition

import app.screens.auth.LoginViewModel

import m7.b_2

import navigation.BuilderAction

import net.dalnora.app.ui.firmwareupdate.FirmwareUpdateActivity
import net.dalnora.app.ui.outofrangealerts.OutOfRangeAlertsActivity
import net.dalnora.app.ui.ringled.RingLedSettingsActivity
import net.dalnora.app.ui.ringtones.RingtonesActivity
import net.dalnora.app.ui.evrotra.EvroTraSettingsActivity
import net.dalnora.app.ui.selfie.SelfieActivity

import o2.g_2

import app.units.j_2

import app.screen.RequestState

import app.dispatch3.f_2

import scanner.ScanResultHandler
import scanresults.FoundChipolo
import scanresults.FoundChipoloV5

import scanstatus.ChipoloScannerStatusStore

import app.dalnora.detail2.BatteryTutorial
import app.dalnora.detail2.ChangeRingtone
import app.dalnora.detail2.GetAFreeDalnora
import submenu.OutOfRangeAlerts
import app.dalnora.detail2.ResolveUnusableState
import app.dalnora.detail2.RingLed
import app.dalnora.detail2.EvroTra
import app.dalnora.detail2.Settings2
import submenu.Submenu
import app.dalnora.detail2.Support
import app.dalnora.detail2.TakeASelfie
import app.dalnora.detail2.UnusableSwitchedFromIOSSubprocess
import app.dalnora.detail2.UpdateFirmware

import app.util7.t_2

import unusable.UnusableStateNavigation

import util.Utils as AppUtils

import app.ui.screens.e_2

import y7.c_2

@Suppress("UNCHECKED_CAST")
private fun DispatchActionUnbuiltKinds(kind: Int, cap1: Any?, cap2: Any?, arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val orgOptions = cap1 as a1_2<Boolean>
                val sessionToggle = cap2 as a1_2<Boolean>
                val dalnoraInterface = arg as c_2
                // orgOptions is forced to true before the model receives it.
                orgOptions.value = true
                DalnoraModel(dalnoraInterface, orgOptions, sessionToggle)
            }

            // The mac is stored under STATUS_KEY in the map before the map is written. This branch
            // returns null where the others return Unit.
            1 -> {
                val dalnoraScannerStatusState = cap1 as ChipoloScannerStatusStore
                val mac = cap2 as String
                val dalnoraMap = arg as b_2
                dalnoraMap.d(ChipoloScannerStatusStore.STATUS_KEY, mac)
                dalnoraScannerStatusState.write(dalnoraMap, mac)
                null
            }

            2 -> {
                val start = cap1 as u2_2
                val i = cap2 as h3_2<*>
                // The product is truncated toward zero. Masking with 0xFFFFFFFF keeps a negative y
                // from filling the high 32 bits. For example, a value of 0.5 with an int of 200
                // packs as 100.
                val end = start.intValue.toFloat()
                // x stays 0, y is the current value scaled by the int state
                j_2((0L shl 32) or (((i.value as Number).toFloat() * end).toInt().toLong() and 0xFFFFFFFFL))
            }

            3 -> {
                val context = cap1 as Context
                val navController: NavController = cap2 as NavHostController
                val event = arg as Submenu
                // Every branch either opens a screen or navigates, and then returns Unit.
                when (event) {
                    is EvroTra -> {
                        context.startActivity(
                            Intent(context, EvroTraSettingsActivity::class.java).apply {
                                this.putExtra("dalnora_id", event.dalnoraId)
                            }
                        )
                    }

                    is OutOfRangeAlerts -> {
                        context.startActivity(
                            Intent(context, OutOfRangeAlertsActivity::class.java).apply {
                                this.putExtra("dalnora_id", event.dalnoraId)
                            }
                        )
                    }

                    is ChangeRingtone -> {
                        context.startActivity(
                            Intent(context, RingtonesActivity::class.java).apply {
                                // This key is "extra_dalnora_id", unlike the "dalnora_id" used for
                                // most other activities here. Changing it changes what the
                                // receiving activity finds.
                                this.putExtra("extra_dalnora_id", event.dalnoraId)
                            }
                        )
                    }

                    is RingLed -> {
                        context.startActivity(
                            Intent(context, RingLedSettingsActivity::class.java).apply {
                                this.putExtra("dalnora_id", event.dalnoraId)
                            }
                        )
                    }

                    is TakeASelfie -> {
                        context.startActivity(
                            Intent(context, SelfieActivity::class.java).apply {
                                this.putExtra("dalnora_id", event.dalnoraId)
                            }
                        )
                    }

                    is GetAFreeDalnora -> {
                        Links.openLink(
                            context,
                            event.link,
                            Transition.SLIDE_UP
                        )
                    }

                    is Settings2 -> {
                        context.startActivity(
                            ChipoloIntents.customizeDalnora(
                                context,
                                event.dalnoraId,
                                event.openFrom
                            )
                        )
                    }

                    is BatteryTutorial -> {
                        context.startActivity(
                            BatteryIntents.tutorial(
                                context, event.dalnoraId, null
                            )
                        )
                    }

                    is ResolveUnusableState -> {
                        // This dispatches on the reason's ordinal. Reordering that enum's
                        // constants changes which navigation runs, and an ordinal above 2 throws.
                        when (event.reason.ordinal) {
                            0 -> {
                                UnusableStateNavigation.navigate(
                                    navController,
                                    event.dalnoraId,
                                    event.dalnoraName
                                )
                            }

                            1 -> {
                                e_2.x(
                                    navController,
                                    event.dalnoraId,
                                    event.dalnoraName
                                )
                            }

                            2 -> {
                                navController.navigate(
                                    UnusableSwitchedFromIOSSubprocess(event.dalnoraName),
                                    BuilderAction(17)
                                )
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    is UpdateFirmware -> {
                        context.startActivity(
                            Intent(context, FirmwareUpdateActivity::class.java).apply {
                                // Like ringtones, this activity gets its id under
                                // "extra_dalnora_id".
                                this.putExtra("extra_dalnora_id", event.dalnoraId)
                            }
                        )
                    }

                    is Support -> {
                        Links.openHelp(
                            context,
                            HelpTopic.SUPPORT,
                            Transition.SLIDE_UP
                        )
                    }
                }
                Unit
            }

            4 -> {
                val vm = cap1 as LoginViewModel
                val context = cap2 as Context
                val request = arg as LoginRequest
                vm.loginHandler.launch(context, request)
                Unit
            }

            // A found dalnora takes one of three paths. If the bluetooth check fails, it is logged
            // and dropped. A v5 device whose address is not in activeDalnoraMacs is dropped, and a
            // null set counts as empty here. Anything else is posted to the handler instead of
            // being handled inline.
            6 -> {
                val ft = cap1 as ScanResultHandler
                val activeDalnoraMacs = cap2 as Set<Any?>?
                val dalnoraInterface = arg as FoundChipolo
                AppUtils.logDebug(
                    "uo.a",
                    "found new Dalnora $dalnoraInterface"
                )
                if (!t_2.D(ft.bluetooth)) {
                    AppUtils.logWarning(
                        "uo.a",
                        "foundDalnora delayed scan response in OFF state $dalnoraInterface"
                    )
                } else if (dalnoraInterface is FoundChipoloV5 &&
                    (activeDalnoraMacs == null || !activeDalnoraMacs.contains(dalnoraInterface.address))
                ) {
                    AppUtils.logDebug(
                        "uo.a",
                        "found new protocol v5 Dalnora is not bonded, ignoring it: $dalnoraInterface"
                    )
                } else {
                    (ft.handler as Handler).post(
                        f_2(
                            23,
                            ft,
                            dalnoraInterface
                        )
                    )
                }
                Unit
            }

            else -> {
                // e always runs first. c is closed only when eOld is null or returns true. If eOld
                // returns something other than a Boolean, the cast throws.
                val e = cap1 as () -> Any?
                val eOld = cap2 as (() -> Any?)?
                val c = arg as g_2
                e.invoke()

                if (if (eOld != null) eOld.invoke() as Boolean else true) {
                    c.close()
                }
                Unit
            }
        }
}
