// Kinds of LambdaDispatcher that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/async2/LambdaDispatcher.kt: cases 4, 6, 7, 9, 10, 19, 21, 24, 25, 28 and the `else` branch of
// invoke(p1) `when (caseId)`. Files construct app.async2.LambdaDispatcher only with caseIds 5 (ContentComposable),
// 8 (MainActivity), 11 and 12 (AppWidgetViews), 20 (PermissionAlertHandler) and 23 (the (callback, holder)
// constructor, MultiPurposeHolder), so none of these runs.

package app.async2

// Imports these lines use in LambdaDispatcher.kt:
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.util4.AppHelpers
import batteries.BatteryTypes
import channels.BufferedEventChannel
import channels.EventSink
import net.dalnora.app.R
import app.analytics2.DalnoraState
import app.sharecode.Cancellable
import devicemessages.DeviceMessage
import di.FactoryScope
import dsl.BuilderScope
import app.events.AuthEvent
import app.events.DelayState
import app.events.EventChannelHolder
import app.analytics.AnalyticsLogger as CommonExtensions
import app.savedlocations.list.SavedLocationsViewModel
import locator.ChipoloLocatorService
import messageactions.MessageActions
import messages.ActionableMessage
import app.message.EmptyBatteryMessage as BatteryMessage
import app.message.EmptyBatteryRenewableMessage
import app.message.EmptyBatteryRenewedMessage
import app.message.EmptyBatteryReplaceableOrRechargeableMessage
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.mainscreen.MainScreenIntents
import net.dalnora.domain.message.MessageAction
import net.dalnora.domain.savedlocation.SavedLocationId
import app.notify.NotificationAction
import app.notify.NotificationBuilder
import androidx.core.app.RemoteInput as RemoteInputSpec
import app.notification.BatteryMessageNotifier
import app.notification.ConnectionAlertBase
import app.notification.PermissionAlertHandler
import notify.LaunchIntents
import notify.RequestCodes
import permissionalert.PermissionAlertViewModel
import app.guide.actions.DeviceSettingType as PermissionKind
import permissionstate.PermissionStates
import app.ui.controls.RemovedDalnoraViewModel
import removal.ResultState
import requests.RequestStatus
import results.CallResult
import scheduling.DelayedTaskRunner
import app.selfie.SelfieViewModel
import tasks.PendingTask

// Branches of invoke(p1) `when (caseId)`:
        4 -> {
            val writer = arg1 as (Any?) -> Any?
            val emitter = arg2 as BuilderAction
            val sink = p1 as BuilderScope
            // writer runs before emitter on the same sink.
            writer.invoke(sink)
            emitter.invoke(sink)
            Unit
        }
        6 -> {
            val locator = arg1 as ChipoloLocatorService
            val viewModel = arg2 as SavedLocationsViewModel
            val spec = p1 as SavedLocationId
            androidx.lifecycle.a1_2.a(locator.observeLocation(spec), androidx.lifecycle.a1_2.j(viewModel).X)
        }
        7 -> {
            val runner = arg1 as DelayedTaskRunner
            val task = arg2 as PendingTask
            // removeCallbacks does nothing if the task is no longer queued.
            runner.handler.removeCallbacks(task)
            Unit
        }
        9 -> {
            val selfieViewModel = arg1 as SelfieViewModel
            val callback = arg2 as (Any?) -> Any?
            val result = p1 as Uri
            // The gallery open is logged before the uri reaches callback.
            CommonExtensions.logEvent(selfieViewModel.cameraSettings.firebaseAnalytics, "selfie_open_gallery")
            callback.invoke(result)
            Unit
        }
        10 -> {
            val removedDalnoraViewModel = arg1 as RemovedDalnoraViewModel
            val result = arg2 as androidx.lifecycle.m0_2<Any?>
            val state = p1 as RequestStatus
            // DalnoraRemoved is sent before the status is forwarded. Every status, Success
            // included, reaches result.
            if (state == RequestStatus.Success) {
                removedDalnoraViewModel.events.updateState(null, ResultState.DalnoraRemoved)
            }
            result.j(state)
            Unit
        }
        19 -> {
            // Builds the empty-battery notification. A BatteryMessage outside the three listed
            // types throws.
            val notifier = arg1 as BatteryMessageNotifier
            val msg = arg2 as BatteryMessage
            val sink = p1 as NotificationBuilder
            val contract = notifier.Y as Context
            val title = contract.getString(R.string.Message_BatteryEmpty_Title_Format, msg.relatedDalnora.name)
            val body = when (msg) {
                is EmptyBatteryRenewableMessage ->
                    contract.getString(R.string.Message_BatteryEmpty_Renewal_Description)

                is EmptyBatteryRenewedMessage ->
                    contract.getString(R.string.MessageCenter_EmptyBattery_AlreadyRenewed_Description)

                is EmptyBatteryReplaceableOrRechargeableMessage ->
                    AppHelpers.batteryDescription(BatteryTypes.of(msg.batteryType()), contract)

                else -> throw NoWhenBranchMatchedException()
            }
            val intents = notifier.buildBatteryMessageIntents(msg)
            val mainIntent = intents.first as Intent
            val renewalIntent = intents.second as Intent
            // Each back stack puts the main screen under the target, so leaving the target returns
            // to the main screen.
            val mainBackStack = ArrayList<Intent>()
            mainBackStack.add(MainScreenIntents.mainIntent(contract))
            mainBackStack.add(mainIntent)
            // Each PendingIntent takes its own code from RequestCodes.next.
            val requestCode = RequestCodes.next(notifier)
            if (mainBackStack.isEmpty()) {
                throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
            }
            val intentArray = mainBackStack.toTypedArray<Intent>()
            // The first intent is copied before flags are added, so the intent from
            // MainScreenIntents is left unchanged. 268484608 is FLAG_ACTIVITY_NEW_TASK,
            // FLAG_ACTIVITY_CLEAR_TASK and FLAG_ACTIVITY_TASK_ON_HOME.
            intentArray[0] = Intent(intentArray[0]).addFlags(268484608)
            val mainPendingIntent = PendingIntent.getActivities(
                contract, requestCode, intentArray,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE, null
            )
            val renewalBackStack = ArrayList<Intent>()
            renewalBackStack.add(MainScreenIntents.mainIntent(contract))
            renewalBackStack.add(renewalIntent)
            val renewalRequestCode = RequestCodes.next(notifier)
            if (renewalBackStack.isEmpty()) {
                throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
            }
            val renewalIntentArray = renewalBackStack.toTypedArray<Intent>()
            renewalIntentArray[0] = Intent(renewalIntentArray[0]).addFlags(268484608)
            val renewalPendingIntent = PendingIntent.getActivities(
                contract, renewalRequestCode, renewalIntentArray,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE, null
            )
            // Only an OpenRenewal action gets the Renew label. Either way, the button opens the
            // renewal stack.
            val actionLabel = if (MessageActions.actionFor(msg, contract) is MessageAction.OpenRenewal) {
                contract.getString(R.string.Action_Renew)
            } else {
                contract.getString(R.string.Action_HowTo)
            }
            val extras = Bundle()
            val label = NotificationBuilder.limitLength(actionLabel)
            val dataOnlyInputs = ArrayList<RemoteInputSpec>()
            val remoteInputs = ArrayList<RemoteInputSpec>()
            val dataOnlyArray = if (dataOnlyInputs.isEmpty()) null else dataOnlyInputs.toTypedArray()
            val remoteInputArray = if (!remoteInputs.isEmpty()) remoteInputs.toTypedArray() else null
            sink.addAction(
                NotificationAction(
                    null,
                    label,
                    renewalPendingIntent,
                    extras,
                    remoteInputArray,
                    dataOnlyArray,
                    true,
                    true
                )
            )
            if (msg is ActionableMessage && !com.bumptech.glide.c_2.m(msg)) {
                sink.addAction(CommonExtensions.secondaryAction(notifier, contract, msg))
            }
            sink.notification.icon = R.drawable.ic_dalnora_notification
            sink.setContentTitle(title)
            no.nordicsemi.android.support.v18.scanner.b_2.t(sink, body)
            sink.setAutoCancel(true)
            sink.color = notifier.Z.notificationColor
            sink.category = "status"
            // Tapping the body opens the main stack, while the action button opens the renewal
            // stack.
            sink.contentIntent = mainPendingIntent
            Unit
        }
        21 -> {
            val notifier = arg1 as ConnectionAlertBase
            val note = arg2 as DeviceMessage
            val sink = p1 as NotificationBuilder
            val ctx = notifier.Y as Context
            val requestCode = RequestCodes.next(notifier)
            val context = notifier.Y as Context
            val intent = LaunchIntents.mainActivity(context)
            // This fcm_message extra is the one case 8 forwards to MainScreenActivity as
            // web_message once the user is logged in and set up.
            intent.putExtra("fcm_message", note.text)
            val pi = PendingIntent.getActivity(
                ctx,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            sink.notification.icon = R.drawable.ic_dalnora_notification
            sink.setContentTitle(context.getString(R.string.Alert_Device_MessageTitle))
            no.nordicsemi.android.support.v18.scanner.b_2.t(sink, note.text)
            sink.setAutoCancel(true)
            sink.category = "msg"
            sink.contentIntent = pi
            Unit
        }
        24 -> {
            val kind = arg1 as PermissionKind
            val state = arg2 as DalnoraState
            val factory = p1 as FactoryScope
            val component = factory.entryPoint.component
            PermissionAlertViewModel(
                AppHelpers.fromContext(component.appModule.context),
                kind,
                state,
                component.permissionStatesProvider.get() as PermissionStates,
                component.permissionNotifierProvider.get() as PermissionAlertHandler
            )
        }
        25 -> {
            val holder = arg1 as EventChannelHolder
            val result = arg2 as DelayState
            holder.remove(result)
            Unit
        }
        28 -> {
            val holder = arg1 as EventChannelHolder
            val result = arg2 as AuthEvent
            holder.remove(result)
            Unit
        }
        else -> {
            // Reached for any caseId not listed above. The job is cancelled before the result is
            // offered, and the sink must be a BufferedEventChannel or the cast throws.
            val job = arg1 as Cancellable
            val sink = arg2 as EventSink
            val history = p1 as CallResult
            job.cancel(null)
            (sink as BufferedEventChannel).offer(history)
            Unit
        }
