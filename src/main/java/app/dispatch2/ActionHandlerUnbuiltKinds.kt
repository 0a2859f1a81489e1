// Kinds of ActionHandler that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/dispatch2/ActionHandler.kt (session 5, K4): the branches of `when (this.caseId)` in
// ActionHandler.invoke for caseIds 0-3, 5-10, 12-14, 16-18, 20, 22 and 25-28, and the constructor (handler, key) that
// only builds caseId 8. Files construct ActionHandler only as ActionHandler(receiver, caseId) with caseIds 19
// (net/dalnora/app/hibernation/AppHibernationCheckWorker.kt), 21 (app/notification/BatterySaverNotifier.java),
// 23 (net/dalnora/app/notifications/NotAuthenticatedNotificationWorker.kt) and 24 (app/director/AppDirector.kt);
// app/dalnora/connection/ConnectionEventHandler.listener is never set. Each moved branch needs names that exist
// nowhere in the tree. Branches 4, 11 and 15 (no missing names) stayed.

package app.dispatch2

// Imports of ActionHandler.kt (kept unchanged; the lines below use some of them):
import android.app.Notification
import android.app.PendingIntent
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.r1_2
import app.analytics2.DalnoraState
import app.analytics3.DalnoraPropertiesMap
import app.analytics3.MiscAnalytics
import app.anim.ConverterDefaults
import app.anim.UnaryHolder
import app.binding.ClusterItemBinding
import app.bluetooth.DalnoraScanner
import app.checks.Checks
import app.dalnora.connection.DalnoraConnectionAttempt
import app.dalnora.connection.DalnoraConnectionEvent
import app.dalnora.connection.DalnoraDisconnect
import net.dalnora.app.ui.common.DalnoraToolbar
import app.dalnora.core.DispatchHolder
import app.dalnora.info.DalnoraDetails
import app.dalnora.lookup.DalnoraModels
import app.dalnora.model.DalnoraKind
import app.dalnora.model.DalnoraTypeA
import app.dalnora.model.DalnoraTypeB
import app.dalnora.model.DalnoraTypeC
import app.dalnora.model.DalnoraTypeD
import app.dalnora.storage.PreferencesStore
import sync.SyncManager
import sync.SyncScheduler
import app.component.AppComponent
import app.context.ContextHolder
import app.data.DatabaseHolder
import app.db.Database
import app.devices.DeviceManagerHolder
import app.editing.DalnoraStateHolder
import app.editing.FieldController
import app.editing.MimeTypeHolder
import app.geometry.DalnoraToolbarState
import app.image.ImageKey
import app.keys.MenuKey
import kotlin.Pair as Pair2
import app.lazy.UnitValue
import app.locals.LocalKeys
import app.mime.MediaType
import app.menu.DalnoraListHolder
import app.node.NodeLocals
import app.notification.AppMessageNotification
import app.notification.BatteryAlertBase
import app.notification.BatterySaverNotifier
import app.notification.BondedDalnoraNotifier
import app.notification.HibernationWarningNotification
import app.notification.NotificationBase
import app.notification.PermissionAlertHandler
import app.notify.ActionInput
import app.notify.NotificationAction
import app.notify.NotificationBuilder
import app.permission3.PermissionRequestTracker
import app.query.ActionArray
import app.query.DalnoraEvent
import app.routing.MainActivityIntents
import app.routing.NotificationIds
import app.selfie.SelteZoFragment
import app.selfie.SelteZoState
import app.selfie.SelfieViewModel
import app.setup.FoundBottomSheetFragment
import app.snapshot.ReadsHolder
import app.sql.SqlStatement
import app.store.DeviceStore
import app.textmenu.DalnoraPropertiesKey
import app.textmenu.DalnoraRepository
import app.dalnora.ui.UiHelpers2
import app.time.DurationValue
import app.transfer.TransferEvent
import app.transition.BaseActivity
import app.device2.TypedHolder
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import app.util4.AppHelpers
import net.dalnora.app.R
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.KotlinNothingValueException
import kotlin.NoWhenBranchMatchedException
import net.dalnora.app.hibernation.AppHibernationWarningNotificationDismissedReceiver
import net.dalnora.app.ui.battery.BatteryTutorialActivity
import net.dalnora.app.ui.enums.ActivityOpenedFrom
import net.dalnora.app.ui.mainscreen.MainScreenIntents
import net.dalnora.app.ui.messagecenter.MessageCenterIntents

// ---- Constructor (handler, key) that builds kind 8; no file calls it (was lines 114-121):
    /**
     * Always builds a case-8 handler that forwards the menu data of a DalnoraPropertiesKey to
     * handler.
     */
    constructor(handler: ActionHandler, key: MenuKey) {
        this.caseId = 8
        this.receiver = handler
    }

// ---- `when (this.caseId)` branch 0 of ActionHandler.invoke (was lines 134-163):
            0 -> {
                val rcv = this.receiver as RingDeviceNotificationPresenter
                // Creating the holder and recording the value happen under one lock, so two
                // callers cannot each create a separate holder for the same entry.
                synchronized(rcv.lock) {
                    // Both current and its key must be set by the time this runs, or this throws
                    // NullPointerException while holding the lock.
                    val notificationData = rcv.current!!
                    val deviceId = notificationData.key!!
                    val listener = notificationData.token
                    var dalnoraListHolder = notificationData.reads
                    // The reads holder is created lazily once. It is stored both on the current
                    // entry and under its device id, so later calls for the same device reuse it.
                    if (dalnoraListHolder == null) {
                        dalnoraListHolder = ReadsHolder()
                        notificationData.reads = dalnoraListHolder
                        notificationData.readsByKey.set(deviceId, dalnoraListHolder)
                    }

                    notificationData.record(
                        arg2,
                        listener,
                        deviceId,
                        dalnoraListHolder
                    )
                    res = UnitValue.unit
                }
                res
            }


// ---- `when (this.caseId)` branch 1 of ActionHandler.invoke (was lines 164-288):
            1 -> {
                val rcv = this.receiver as DalnoraScanner
                var third = rcv.third
                var disp: DispatchHolder = third as DispatchHolder
                val connectEvent = arg2 as DalnoraConnectionEvent
                if (connectEvent is DalnoraConnectionAttempt) {
                    val connectState = rcv.currentState()

                    val props: DalnoraPropertiesMap = AppHelpers.toProperties(connectEvent.device)

                    val success = connectEvent.success

                    val connectType = connectEvent.connectType

                    val isDuringAddNew = connectEvent.isDuringAddNew

                    val connectionMs = connectEvent.connectDuration

                    val disconnectionMs = connectEvent.disconnectDuration

                    val failureStage = connectEvent.failureStage

                    val analytics = disp.primary as FirebaseAnalytics

                    val successPair =
                        Pair2("success", if (success) 1 else 0)
                    val connectTypePair = Pair2(
                        "connect_type", when (connectType.ordinal) {
                            0 -> "direct_connect"
                            1 -> "auto_connect"
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                    val isDuringAddPair = Pair2("is_during_add_new", if (isDuringAddNew) 1 else 0)
                    val connectionMsPair = Pair2(
                        "time_since_connect_start",
                        connectionMs?.let { DurationValue.toMillis(it.rawValue) }
                    )
                    val disconnectionMsPair = Pair2(
                        "time_since_disconnect",
                        disconnectionMs?.let { DurationValue.toMillis(it.rawValue) }
                    )

                    val bundle =
                        com.google.android.play.core.appupdate.b_2.q(
                            successPair,
                            connectTypePair,
                            isDuringAddPair,
                            connectionMsPair,
                            disconnectionMsPair
                        )

                    // failure_stage is present only when a stage was reported, so successful
                    // attempts carry no such key.
                    if (failureStage != null) {
                        bundle.putString(
                            "failure_stage", when (failureStage.ordinal) {
                                0 -> "ble_connect"
                                1 -> "discover_services"
                                2 -> "discovery"
                                3 -> "auth"
                                4 -> "auth_fast_forward"
                                5 -> "configuration"
                                else -> throw NoWhenBranchMatchedException()
                            }
                        )
                    }

                    // The property and state bundles are merged last, so any key they share with
                    // the pairs above replaces the pair's value.
                    bundle.putAll(DispatchHolder.propertiesBundle(props))

                    bundle.putAll(disp.stateBundle(connectState))

                    analytics.logEvent("dalnora_connect", bundle)
                    res = UnitValue.unit
                } else {
                    // Only attempts and disconnects are expected here; any other connection event
                    // throws.
                    if (connectEvent !is DalnoraDisconnect) {
                        throw NoWhenBranchMatchedException()
                    }

                    val connectState = rcv.currentState()

                    val props: DalnoraPropertiesMap = AppHelpers.toProperties(connectEvent.device)

                    val connectionMs = connectEvent.connectDuration

                    val reason = connectEvent.reason

                    val analytics = disp.primary as FirebaseAnalytics

                    val connectionMsPair = Pair2(
                        "time_since_connect",
                        connectionMs?.let { DurationValue.toMillis(it.rawValue) }
                    )
                    val reasonPair = Pair2(
                        "reason", when (reason.ordinal) {
                            0 -> "disconnect_requested_by_operation"
                            1 -> "disconnect_requested_on_error"
                            2 -> "disconnected_bluetooth_off"
                            3 -> "disconnected_terminate_local_host"
                            4 -> "disconnected_terminate_peer_user"
                            5 -> "disconnected_auto_connect_link_loss"
                            6 -> "disconnected_service_not_found"
                            7 -> "disconnected_timeout"
                            8 -> "disconnected_unknown"
                            9 -> "connect_canceled"
                            10 -> "connect_timeout"
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                    val bundle = com.google.android.play.core.appupdate.b_2.q(connectionMsPair, reasonPair)

                    bundle.putAll(DispatchHolder.propertiesBundle(props))

                    bundle.putAll(disp.stateBundle(connectState))

                    analytics.logEvent("dalnora_disconnect", bundle)
                    res = UnitValue.unit
                }
                res
            }


// ---- `when (this.caseId)` branch 2 of ActionHandler.invoke (was lines 289-306):
            2 -> {
                val r = this.receiver as DalnoraState
                val compomentDisp = arg2 as AppComponent
                val device_manager_impl = compomentDisp.entry.graph
                // The context is unwrapped before the holder is built. All dependencies are read
                // from the graph each time this case runs.
                val ad = AppHelpers.unwrapContext(device_manager_impl.contextModule.context)
                val device_permission_tracking = device_manager_impl.deviceStoreProvider.get() as DeviceStore
                DeviceManagerHolder(
                    ad,
                    r,
                    device_permission_tracking,
                    device_manager_impl.permissionAlertHandlerProvider.get() as PermissionAlertHandler,
                    device_manager_impl.permissionRequestTrackerProvider.get() as PermissionRequestTracker,
                    MiscAnalytics(device_manager_impl.analyticsProvider.get() as FirebaseAnalytics, 3)
                )
            }


// ---- `when (this.caseId)` branch 3 of ActionHandler.invoke (was lines 307-321):
            3 -> {
                val r = this.receiver as SelteZoFragment
                val it = arg2 as Uri
                // Open the saved image in an external viewer.
                val intent = Intent("android.intent.action.VIEW")
                // normalizeScheme lowercases the scheme, so viewers that filter on a lowercase
                // scheme still match.
                intent.setDataAndType(it.normalizeScheme(), "image/*")
                intent.flags = 268435456
                intent.flags = 3
                r.Z().startActivity(intent)
                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 5 of ActionHandler.invoke (was lines 328-347):
            5 -> {
                val r = this.receiver as SelfieViewModel
                val it = arg2 as Uri
                val state = r.state
                val currentState = state.value

                // Any other state leaves both the preference and the state untouched.
                if (currentState is SelteZoState) {
                    (r.preferences.store as PreferencesStore).putBoolean("selfie_show_intro", false)
                    // The preference is written before the state update, so the intro stays off
                    // even if the update does not apply.
                    state.compareAndSet(
                        null,
                        SelteZoState.copyWith(currentState, false, it, 3)
                    )
                }
                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 6 of ActionHandler.invoke (was lines 348-361):
            6 -> {
                val r = this.receiver as DalnoraRepository
                val it = arg2 as DalnoraListHolder
                // The primary local is read at call time, not when the handler was built.
                r.callback.invoke(
                    it,
                    NodeLocals.read(
                        r, LocalKeys.primary
                    )
                )
                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 7 of ActionHandler.invoke (was lines 362-371):
            7 -> {
                val r = this.receiver as DalnoraListHolder
                // The roles are reversed here: the argument is the function, and the receiver is
                // what it is applied to.
                val func = arg2 as UnaryFunction
                func.invoke(r)
                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 8 of ActionHandler.invoke (was lines 372-385):
            8 -> {
                val r = this.receiver as ActionHandler
                val it = arg2
                // Any other key type is a wiring error and throws instead of being skipped.
                if (it !is DalnoraPropertiesKey) {
                    throw IllegalStateException(
                        "TextContextMenuDataNode.TraverseKey key must only be attached to instances of " + "TextContextMenuDataNode."
                    )
                }
                r.invoke(it.menuData)
                // Returns true whatever the wrapped handler returned.
                return true
            }


// ---- `when (this.caseId)` branch 9 of ActionHandler.invoke (was lines 386-390):
            9 -> {
                val r = this.receiver as TypedHolder
                return androidx.compose.foundation.lazy.layout.x_2(r, 15)
            }


// ---- `when (this.caseId)` branch 10 of ActionHandler.invoke (was lines 391-410):
            10 -> {
                val r = this.receiver as SyncManager
                val isActive = arg2 as Boolean
                if (isActive) {
                    val syncSession = r.session
                    // A sync is scheduled only when activity turns on and an existing session
                    // still has work remaining. Turning inactive never cancels anything here.
                    if (syncSession != null && syncSession.stats.remaining > 0L) {
                        r.schedule(
                            SyncScheduler(
                                r,
                                1
                            )
                        )
                    }
                }
                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 12 of ActionHandler.invoke (was lines 428-436):
            12 -> {
                val rcv = this.receiver as DatabaseHolder
                val t = arg2 as Database
                // Replaces any earlier database reference without closing it here.
                rcv.database = t
                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 13 of ActionHandler.invoke (was lines 437-447):
            13 -> {
                val rcv = this.receiver as ActionHandler
                val dalnoraEvent = arg2 as SqlStatement

                // The statement is wrapped as an event before being handed to the receiving
                // handler.
                rcv.invoke(DalnoraEvent(dalnoraEvent))
                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 14 of ActionHandler.invoke (was lines 448-489):
            14 -> {
                val rcv = this.receiver as ActionArray
                val statement = arg2 as SqlStatement
                val n = rcv.count
                // A count of zero or less binds nothing and leaves the statement as it was.
                if (1 <= n) {
                    var i = 1
                    while (true) {
                        // Parameters are 1-based and bound from 1 through count inclusive, so each
                        // array needs at least count + 1 slots and slot 0 is never read. With
                        // count = 2, types[1] = 2 and types[2] = 4, this binds longs[1] to
                        // parameter 1 and strings[2] to parameter 2. A type code outside 1..5
                        // leaves that parameter unbound.
                        when (rcv.types[i]) {
                            1 -> statement.bindNull(i)
                            2 -> statement.bindLong(i, rcv.longs[i])
                            3 -> statement.bindDouble(i, rcv.doubles[i])
                            4 -> {
                                // A string or blob slot marked with type 4 or 5 must be non-null,
                                // or binding stops with IllegalArgumentException partway through.
                                // Parameters before that index are already bound.
                                val a =
                                    rcv.strings[i] ?: throw IllegalArgumentException("Required value was null.")
                                statement.bindString(i, a)
                            }

                            5 -> {
                                val a =
                                    rcv.blobs[i] ?: throw IllegalArgumentException("Required value was null.")
                                statement.bindBlob(i, a)
                            }
                        }
                        if (i == n) {
                            break
                        }
                        i++
                    }
                }
                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 16 of ActionHandler.invoke (was lines 503-510):
            16 -> {
                val rcv = this.receiver as FoundBottomSheetFragment
                // Closes the host activity whatever argument is passed.
                rcv.X().finish()
                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 17 of ActionHandler.invoke (was lines 511-583):
            17 -> {
                val rcv = this.receiver as BatteryTutorialActivity
                val dalnoraDetail = arg2 as DalnoraDetails?


                if (dalnoraDetail == null) {
                    rcv.finish()
                } else {
                    when (DalnoraModels.modelOf(dalnoraDetail).variant) {
                        is DalnoraTypeA, DalnoraTypeB.instance -> {
                            rcv.finish()
                        }

                        is DalnoraTypeC -> {
                            // The cast is applied to the whole model, not to its variant. When the
                            // model is not a DalnoraTypeD, typeC is null and no text branch
                            // matches. Only the toolbar title is then set.
                            val typeC = DalnoraModels.modelOf(dalnoraDetail) as? DalnoraTypeD
                            when {
                                // && binds tighter than ||, so this reads as POP, or ONE with
                                // hardware revision 1. That revision of ONE gets the battery-cover
                                // steps, and the plain ONE branch below only sees other revisions.
                                // The branch order therefore matters.
                                typeC?.kind == DalnoraKind.POP || typeC?.kind == DalnoraKind.ONE && dalnoraDetail.hardware.revision == 1 -> {
                                    rcv.binding().apply {
                                        openDescription.setText(R.string.BatteryTutorial_HowToOpen_Description)
                                        replaceDescription.setText(R.string.BatteryTutorial_DalnoraWithBatteryCover_RemoveBattery_Description)
                                        closeDescription.setText(R.string.BatteryTutorial_DalnoraWithBatteryCover_ReplaceBatteryAndCloseDalnora_Description)

                                        stepOneImage.setImageResource(R.drawable.ic_battery_tutorial_dalnora_pop_step_one)
                                        stepTwoImage.setImageResource(R.drawable.ic_battery_tutorial_dalnora_pop_step_two)
                                        stepThreeImage.setImageResource(R.drawable.ic_battery_tutorial_dalnora_pop_step_three)
                                    }
                                }

                                typeC?.kind == DalnoraKind.ONE -> {
                                    rcv.binding().apply {
                                        openDescription.setText(R.string.BatteryTutorial_HowToOpen_Description)
                                        replaceDescription.setText(R.string.BatteryTutorial_DalnoraOne_Replace_Battery_Description)
                                        closeDescription.setText(R.string.BatteryTutorial_CloseDalnora_Description)

                                        stepOneImage.setImageResource(R.drawable.ic_battery_tutorial_dalnora_one_step_one)
                                        stepTwoImage.setImageResource(R.drawable.ic_battery_tutorial_dalnora_one_step_two)
                                        stepThreeImage.setImageResource(R.drawable.ic_battery_tutorial_dalnora_one_step_three)
                                    }
                                }

                                // Kinds not listed here keep the layout's default texts and
                                // images, but still get the device name as title.
                                typeC?.kind == DalnoraKind.SHAKE || typeC?.kind == DalnoraKind.CLASSIC -> {
                                    rcv.binding().apply {
                                        openDescription.setText(R.string.BatteryTutorial_HowToOpen_Description)
                                        replaceDescription.setText(R.string.BatteryTutorial_DalnoraClassic_Replace_Batttery_Description)
                                        closeDescription.setText(R.string.BatteryTutorial_CloseDalnora_Description)

                                        stepOneImage.setImageResource(R.drawable.ic_battery_tutorial_dalnora_classic_step_one)
                                        stepTwoImage.setImageResource(R.drawable.ic_battery_tutorial_dalnora_classic_step_two)
                                        stepThreeImage.setImageResource(R.drawable.ic_battery_tutorial_dalnora_classic_step_three)
                                    }
                                }
                            }


                            rcv.binding().toolbar.title = dalnoraDetail.name
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 18 of ActionHandler.invoke (was lines 584-596):
            18 -> {
                val rcv = this.receiver as ThunkFunction
                val converter = ConverterDefaults.standard

                val t = arg2 as UnaryHolder

                // The current state value is passed along with the target mapped through the
                // standard converter.
                rcv.invoke(t.state.value, converter.mapper.invoke(t.target))
                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 20 of ActionHandler.invoke (was lines 704-747):
            20 -> {
                val rcv = this.receiver as AppMessageNotification
                val b = arg2 as NotificationBuilder
                val message = rcv.message
                val context = rcv.Y as Context

                // Main screen below the message center in the back stack.
                val intents = ArrayList<Intent>()
                val screenIntent = MainScreenIntents.create(context)
                intents.add(screenIntent)
                val messageCenterIntent = MessageCenterIntents.create(6, context, false)
                intents.add(messageCenterIntent)
                if (intents.isEmpty()) {
                    throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
                }
                val intentArray = intents.toTypedArray()
                // Only the first, bottom-most intent of the stack gets the extra flags. It is
                // copied first, so the intent stored in the list is not changed.
                intentArray[0] = Intent(intentArray[0]).addFlags(268484608)

                val navigationIntent = PendingIntent.getActivities(
                    context,
                    1030,
                    intentArray,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                    null
                )

                val details = context.getString(R.string.ActionSheet_CommunitySearchAssist_Message)

                b.notification.icon = R.drawable.ic_dalnora_notification
                b.setContentTitle(context.getString(R.string.Message_CommunitySearchAssist_Title))
                no.nordicsemi.android.support.v18.scanner.b_2.t(b, details)
                b.setAutoCancel(true)
                // The tag comes from the message, so notifications for different messages are kept
                // apart.
                b.tag = message.tag
                b.category = "recommendation"
                b.contentIntent = navigationIntent

                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 22 of ActionHandler.invoke (was lines 811-847):
            22 -> {
                val rcv = this.receiver as BondedDalnoraNotifier
                val b = arg2 as NotificationBuilder
                val context = rcv.Y as Context
                val requestCode = NotificationIds.idFor(rcv)
                val newBondedDalnora =
                    MainScreenIntents.create(context).apply {
                        putExtra(
                            "from_new_bonded_dalnora_notification",
                            true
                        )
                    }

                val clickIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    newBondedDalnora,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                b.notification.icon = R.drawable.ic_dalnora_notification
                b.setContentTitle(
                    context.getString(R.string.Notification_NewFMDDalnoraDetected_Title)
                )
                no.nordicsemi.android.support.v18.scanner.b_2.t(
                    b,
                    context.getString(R.string.Notification_NewFMDDalnoraDetected_Description)
                )
                b.setAutoCancel(true)
                b.category = "recommendation"
                // Grouping lets several new-bonded notifications be bundled together.
                b.group = "new_bonded_dalnora"
                b.contentIntent = clickIntent
                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 25 of ActionHandler.invoke (was lines 897-905):
            25 -> {
                val rcv = this.receiver as r1_2
                val rowViewSwipeAction = rcv.e()
                val uiBinding = rcv.d as ClusterItemBinding
                rcv.j(if (rowViewSwipeAction.visibility == View.VISIBLE) (uiBinding.content as LinearLayout).bottom - rcv.b else (uiBinding.content as LinearLayout).bottom)
                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 26 of ActionHandler.invoke (was lines 906-913):
            26 -> {
                val r = this.receiver as DalnoraStateHolder
                val k = arg2 as ImageKey
                r.accept(k)
                res = UnitValue.unit
                res
            }


// ---- `when (this.caseId)` branch 27 of ActionHandler.invoke (was lines 914-928):
            27 -> {
                val r = this.receiver as FieldController
                val c_input = arg2 as DalnoraToolbar
                // An unset area falls back to the empty toolbar state instead of failing.
                val modifier = (r.state.area.value as DalnoraToolbarState?) ?: DalnoraToolbarState.empty
                val index = r.tracker.current()
                // A missing current index is fatal here, unlike the area, which has a default.
                if (index == null) {
                    Checks.fail("Required value was null.")
                    throw KotlinNothingValueException()
                }
                res = UiHelpers2.resolve(modifier, index, c_input)
                res
            }


// ---- `when (this.caseId)` branch 28 of ActionHandler.invoke (was lines 929-944):
            28 -> {
                val mimeHolder = this.receiver as MimeTypeHolder
                val input = arg2 as TransferEvent
                val clipDescription: ClipDescription = input.clipData.clipDescription
                @Suppress("UNCHECKED_CAST")
                res =
                    (mimeHolder.supportedTypes() as Iterable<MediaType>).any { supportedMediaType ->
                        if (supportedMediaType == MediaType.ANY) {
                            true
                        } else {
                            clipDescription.hasMimeType(supportedMediaType.mimeType)
                        }
                    }
                res
            }

