/*
 * Routes each value emitted by a coroutine flow to one of many owner objects, choosing the branch
 * by the integer kind fixed at construction. One collector instance therefore drives a single
 * branch for its whole life. Each branch casts owner, and usually value, to the types that branch
 * expects, so a kind paired with the wrong owner or value fails with ClassCastException on the
 * first emission. Most branches write the value into the owner's state holders. The rest hand it
 * to handlers, launch work in the owner's scope or post notifications. Kinds with no branch of
 * their own fall into the final branch, which expects an ItemListViewModel.
 */
package app.flow2

import analyticsext.AnalyticsEvents
import android.content.Context
import android.os.Build

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList

import assistant.AssistantCommand
import assistant.AssistantEvent
import assistant.DiscoverCommand
import assistant.FindCommand
import assistant.RingCommand
import assistant.RingRequest
import assistant.SessionCommand
import assistant.StopCommand
import assistant.StopRequest
import assistanthandling.AssistantCommandHandler
import assistanthandling.AssistantEventHandler
import backup.BackupScheduler
import cards.BatteryCard
import cards.Card
import cards.MessageCard
import cards.NoCard
import cards.PermissionCard
import cards.SetupCard
import cards.ShareCard
import cards.UpdateCard
import cardui.Battery
import cardui.CardViewModel
import cardui.Hidden
import cardui.Message
import app.connectivity.Permission
import cardui.Setup
import cardui.Share
import cardui.Update
import channels.AppChannel

import net.dalnora.app.R

import com.bumptech.glide.d_2
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

import connection.Connectivity
import details.ItemDetailsViewModel
import app.location.DeviceLocation
import devicerepo.DeviceLookupFlow
import devicerepo.DeviceRepository
import app.dalnora.detail2.DeviceState
import devicestate.DeviceStateManager
import devicestate.RefreshReason
import entries.EntrySelection
import entries.ItemEntry
import entryview.EntryViewModel
import events.EventSink
import facephoto.FacePhotoViewModel
import finder.FindResult
import findscreen.FindState
import findscreen.FindViewModel
import handlers.ItemRingEventHandler
import handlers.PhoneRingEventHandler
import app.dalnora.events.ShareEventHandler
import ids.NotificationIds
import image.ImageLoader
import item.Item
import item.ItemInfo
import itemheader.Idle
import itemheader.ItemHeaderState
import itemheader.ItemHeaderViewModel
import itemheader.Warning
import itemimage.ItemImageViewModel
import itemimage.ItemWithImage
import itemlist.ItemListViewModel
import itemlist.ItemsLoaded
import itemlist.NoItems
import itemrules.ItemRules
import app.dalnora.entity.DalnoraUnusableState

import java.util.Date

import kinds.ItemKinds

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import lastseen.LastSeenViewModel
import lastseen.Located
import lastseen.NotLocated
import ledsettings.Closed
import ledsettings.Loaded
import ledsettings.Loading
import app.viewmodel4.RingLedState
import ledsettings.RingLedViewModel
import listing.ListingViewModel
import logging.Logger

import net.dalnora.app.ui.ringled.RingLedSettingsActivity
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId

import notificationcontent.TextContent
import notifications.ShareNotifier
import pager.LoadingState
import pager.PageLoader
import permissionmapping.PermissionResults
import permissions.Blocked
import app.guide.actions.Denied
import permissions.DeviceScanPermission
import app.guide.actions.Granted
import permissions.Limited
import permissions.LocationPermission
import permissions.MicPermission
import permissions.NotRequired
import permissions.NotificationListenerPermission
import permissions.NotificationsPermission
import permissions.Pending
import permissions.PermissionKey
import permissions.PermissionState
import permissions.PhonePermission
import app.guide.actions.Requesting
import permissions.SmsPermission
import permissions.Unavailable
import permissionscreen.PermissionsViewModel
import phoneevents.RingRequested
import phoneevents.RingStarted
import phoneevents.VoiceRingStarted
import phoneevents.VoiceRingStopped
import photo.FacePhoto
import ringer.StartRinging
import ringer.StartVoiceRinging
import ringsettings.NoItem
import ringsettings.RingSettingsState
import ringsettings.RingSettingsViewModel
import app.jobs.RingtoneViewModel
import scanning.ScanStarter
import sessioncheck.SessionChecks
import sharecontent.ShareContent
import shareevents.ShareAccepted
import shareevents.ShareRevoked
import soundrepo.SoundRepository
import syncstatus.SyncStatus
import tracking.DataCollectionSettings
import unusable.UnusableTracker
import voice.StartRing
import voice.StopRing
import voice.SyncRequest
import voice.VoiceAssistant
import widgets.WidgetRegistry

// Collects the flow selected by [kind] into the state held by [owner].
public class ItemStateCollector(
    private val kind: Int,
    private val owner: Any?
) : FlowCollector<Any?> {

    /**
     * Runs once per emission, in the collecting coroutine. Each branch's bare "owner as X"
     * statement smart-casts owner for the rest of that branch. The return statements in kinds 27
     * and 18 leave emit entirely, which is safe only because nothing follows the when.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 6 turns voice-assistant ring events for an item into a notification. Values
            // other than StartRing and StopRing are ignored.
            6 -> {
                owner as ItemRingEventHandler
                // Checked once per emission so both debug lines below share one check.
                val debug = Logger.isLoggable(3)
                val notifier = owner.notifier
                when (value) {
                    is StartRing -> {
                        if (debug) Logger.log(3, "Showing Tagly ring notification", null)
                        val itemId = value.item.id
                        if (debug) Logger.log(3, "Show ring Tagly by voice for Tagly: $itemId", null)
                        // This when is used as a value, so it must cover every VoiceAssistant
                        // case. A new assistant needs an arm here and in the two similar mappings
                        // below.
                        val descriptionRes = when (value.source) {
                            VoiceAssistant.ALEXA -> R.string.Alert_Device_StartRingDalnora_AlexaDescription
                            VoiceAssistant.SIRI -> R.string.Alert_Device_StartRingDalnora_SiriDescription
                            VoiceAssistant.GOOGLE_HOME -> R.string.Alert_Device_StartRingDalnora_GoogleHomeDescription
                        }
                        // Launching in the notifier's scope lets emit return without waiting for
                        // the notification to be shown, so the flow is not held up.
                        notifier.scope.launch {
                            notifier.showVoiceRingNotification(itemId, R.string.Alert_Device_RingTitle, descriptionRes)
                        }
                    }
                    is StopRing -> {
                        if (debug) Logger.log(3, "Showing Tagly ring stop notification", null)
                        val itemId = value.item.id
                        if (debug) Logger.log(3, "Show stop ringing Tagly by voice for Tagly: $itemId", null)
                        val descriptionRes = when (value.source) {
                            VoiceAssistant.ALEXA -> R.string.Alert_Device_StopRingDalnora_AlexaDescription
                            VoiceAssistant.SIRI -> R.string.Alert_Device_StopRingDalnora_SiriDescription
                            VoiceAssistant.GOOGLE_HOME -> R.string.Alert_Device_StopRingDalnora_GoogleHomeDescription
                        }
                        // Unlike the start case, the stop notification uses the StopRingDalnora
                        // title rather than the generic ring title.
                        notifier.scope.launch {
                            notifier.showVoiceRingNotification(itemId, R.string.Alert_Device_StopRingDalnora_Title, descriptionRes)
                        }
                    }
                }
            }
            // Kind 22 stores the new device state first, so that reset() and refresh() below see
            // it, not the previous one.
            22 -> {
                owner as DeviceStateManager
                val deviceState = value as DeviceState

                owner.state = deviceState

                // Clearing the flag before reset() means each set of the flag yields at most one
                // reset. If reset throws, the flag stays cleared and the reset is not retried on
                // the next emission.
                if (owner.pendingReset) {
                    owner.pendingReset = false
                    owner.reset()
                }

                // Refreshes with the id from the state just stored, always for the general reason.
                DeviceStateManager.refresh(owner, deviceState.info.id, RefreshReason.GENERAL)
            }
            // Kind 14 stores the item even when it is null, so a removed item clears the owner's
            // item, and updateState runs in both cases.
            14 -> {
                owner as RingtoneViewModel
                val it = value as Item?

                owner.item = it

                // Only a non-null item updates the preview, stamps the current time under the
                // feature-usage key and looks up the sound by the item's soundId.
                it?.let {
                    owner.preview.update(it.model)
                    owner.featureUsage.store.putDate("feature_used_at_change_ringtone", Date())
                    // The repository is reached by casting soundUseCase.repository; a different
                    // repository type makes this cast throw.
                    owner.sound.j((owner.soundUseCase.repository as SoundRepository).find(it.soundId))
                }
                owner.updateState()
            }
            // Kind 23 ignores the value: each emission is only a trigger. Sync starts only when
            // none is running and the scheduler is enabled. It is launched so emit does not
            // suspend for the whole sync.
            23 -> {
                owner as BackupScheduler
                if (!owner.running && owner.isEnabled()) {
                    owner.scope.launch { owner.sync() }
                }
            }
            // Kind 7 maps phone ring events to the ring controller. Events of other types are
            // ignored.
            7 -> {
                owner as PhoneRingEventHandler
                val controller = owner.controller
                when (value) {
                    is RingRequested -> {
                        PhoneRingEventHandler.handleRequest(owner, value.request)
                    }
                    // RingStarted is matched by equality without "is", so it is a single object
                    // and carries no data.
                    RingStarted -> {
                        controller.handle(StartRinging)
                    }
                    is VoiceRingStarted -> {
                        controller.handle(StartVoiceRinging(value.source))
                    }
                    is VoiceRingStopped -> {
                        // Ringing is stopped before the notification is built, so the phone goes
                        // quiet even if posting the notification fails.
                        controller.stop()
                        val notifier = controller.notifier
                        if (Logger.isLoggable(3)) {
                            Logger.log(3, "Show stop ringing device notification: ${value.source}.", null)
                        }
                        val descriptionRes = when (value.source) {
                            VoiceAssistant.ALEXA -> R.string.Alert_Device_StopCydaVex_AlexaDescription
                            VoiceAssistant.SIRI -> R.string.Alert_Device_StopCydaVex_SiriDescription
                            VoiceAssistant.GOOGLE_HOME -> R.string.Alert_Device_StopCydaVex_GoogleHomeDescription
                        }
                        // A fresh tag comes from NotificationIds.next for each notification, while
                        // the numeric id 1050 stays fixed for this channel.
                        val tag = NotificationIds.next(notifier).toString()
                        notifier.T(
                            AppChannel.RING_YOUR_PHONE, 1050, tag,
                            TextContent(notifier, R.string.Alert_Device_StopRingDalnora_Title, descriptionRes, 2)
                        )
                    }
                }
            }
            // Kind 8 posts share notifications on the essential-alerts channel with id 1060 and a
            // fresh tag each time.
            8 -> {
                owner as ShareEventHandler
                val debug = Logger.isLoggable(3)
                val notifier = owner.notifier
                when(value)
                {
                    is ShareAccepted ->{
                        if(debug) Logger.log(3, "Show share accepted notification.", null)
                        // Dalnora items get a direct or related message that includes the item
                        // name. Other item types get a message only for direct shares. A null
                        // result shows nothing.
                        val compose = when (value.itemType){
                            // itemType is a KClass compared by identity with DalnoraId::class. For
                            // example, a non-direct share of a DeviceId item gives null, so no
                            // notification appears.
                            DalnoraId::class -> if(value.isDirect) ShareNotifier.formatMessage(notifier, value.inviteeName, R.string.Notification_Share_Accepted_Format, value.itemName, 4)
                            else ShareNotifier.formatMessage(notifier, value.inviteeName, R.string.Notification_Share_RelatedAccepted_Format, value.itemName, 4)

                            else -> if(value.isDirect) ShareNotifier.formatMessage(notifier, value.inviteeName, R.string.Notification_DeviceShare_Accepted_Format, null, 8)
                            else null
                        }
                        compose?.let { message ->
                            val title = if(value.itemType == DeviceId::class) (notifier.Y as Context).getString(R.string.Notification_DeviceShare_Accepted_Title) else value.itemName
                            val tag = NotificationIds.next(notifier).toString()
                            notifier.T(AppChannel.ESSENTIAL_ALERTS, 1060, tag, ShareContent(notifier, value.image, title, message, 13))
                        }
                    }
                    is ShareRevoked ->{
                        // A revoke posts only when shouldNotify is set. The item name serves as
                        // both the title and the argument formatted into the message.
                        if(value.shouldNotify){
                            if(debug) Logger.log(3, "Show share revoke notification.", null)
                            val message = (notifier.Y as Context).getString(R.string.ActionSheet_ShareRevoked_Message_SingleFormat, value.itemName)
                            val tag = NotificationIds.next(notifier).toString()
                            notifier.T(AppChannel.ESSENTIAL_ALERTS, 1060, tag, ShareContent(notifier, value.image, value.itemName, message, 13))
                        }
                    }
                }
            }
            // Kind 9 ignores null, so the details screen keeps the last item it had when the item
            // disappears.
            9 -> {
                owner as ItemDetailsViewModel
                val item = value as Item?
                if (item != null) {
                    owner.item.k(item)
                }
            }
            // Kind 10 passes info on even when it is null, but the title changes only for non-null
            // info, so a null keeps the previous title.
            10 -> {
                owner as ItemOverviewViewModel
                val it = value as ItemInfo?
                owner.info.j(it)
                it?.let { owner.title.j(it.title) }
            }
            // Kind 11 ignores the value and starts a load only when the current load state is not
            // LoadingState, so repeated emissions during a load do not stack loads.
            11 -> {
                owner as PageLoader
                if (owner.loadStates.current() !is LoadingState) {
                    PageLoader.load(owner, true)
                }
            }
            // Kind 25 makes two passes over the changed permissions. The first reports each result
            // to a tracker, and the second writes each state into the permissions holder.
            25 -> {
                owner as PermissionsViewModel
                val newPermissions = value as Map<PermissionKey, PermissionState?>

                if (Logger.isLoggable(3)) Logger.log(3, "Changed permissions: $newPermissions", null)

                val reference = owner.source
                val activityForResultProvider = owner.permissions

                // A null state is skipped in this first pass only.
                newPermissions.forEach { (permission, newState) ->
                    if (newState == null) return@forEach
                    when (permission) {
                        is LocationPermission -> {
                            // Location results go to a separate tracker that is called once for
                            // the plain location check and once for the background check. The
                            // boolean argument is false for the former and true for the latter.
                            val startActivityKind = owner.locationTracker
                            // If this permission was the one pending and its state has moved past
                            // Requesting, the pending mark is cleared and nothing is reported. For
                            // example, pending Location turning Granted only clears
                            // pendingPermission, while a Requesting state falls through and is
                            // ignored below.
                            if(owner.pendingPermission == permission && newState !is Requesting){
                                owner.pendingPermission = null
                                return@forEach
                            }

                            val app = owner.application()
                            val hasGpsPermission = d_2.v(app)
                            val hasBackgroundGpsPermission = d_2.w(app)

                            when (newState) {
                                is Granted -> {
                                    // Granted, Limited and Blocked are reported only for the
                                    // checks not yet passing, while Denied is reported only for
                                    // checks that pass. For example, with hasGpsPermission true
                                    // and hasBackgroundGpsPermission false, Granted calls only
                                    // onGranted(reference, true).
                                    if (!hasGpsPermission) {
                                        startActivityKind.onGranted(reference, false)
                                    }

                                    if (!hasBackgroundGpsPermission) {
                                        startActivityKind.onGranted(reference, true)
                                    }
                                }
                                is Limited -> {
                                    if (!hasGpsPermission) {
                                        startActivityKind.onLimited(reference, false)
                                    }

                                    if (!hasBackgroundGpsPermission) {
                                        startActivityKind.onLimited(reference, true)
                                    }
                                }
                                is Denied -> {
                                    if (hasGpsPermission) {
                                        startActivityKind.onDenied(reference, false)
                                    }

                                    if (hasBackgroundGpsPermission) {
                                        startActivityKind.onDenied(reference, true)
                                    }
                                }
                                is Blocked -> {
                                    if (!hasGpsPermission) {
                                        startActivityKind.onBlocked(reference, false, PermissionResults.toResult(newState))
                                    }

                                    if (!hasBackgroundGpsPermission) {
                                        startActivityKind.onBlocked(reference, true, PermissionResults.toResult(newState))
                                    }
                                }
                                // States that mark no outcome report nothing. Because this when
                                // lists every state, a new PermissionState case must be added
                                // here.
                                NotRequired, is Pending, is Requesting, is Unavailable -> Unit
                            }
                        }
                        else -> {
                            // Every non-location permission uses the generic tracker, which
                            // receives the permission object itself.
                            val startActivityForResult = owner.permissionTracker

                            // Same pending-permission rule as for location: the first
                            // non-Requesting state of the pending permission only clears the mark.
                            if(owner.pendingPermission == permission && newState !is Requesting){
                                owner.pendingPermission = null
                                return@forEach
                            }

                            when (newState) {
                                is Granted -> startActivityForResult.onGranted(reference, permission)
                                is Limited -> startActivityForResult.onLimited(reference, permission)
                                is Denied -> startActivityForResult.onDenied(reference, permission)
                                is Blocked -> startActivityForResult.onBlocked(reference, permission, PermissionResults.toResult(newState))
                                NotRequired, is Pending, is Requesting, is Unavailable -> Unit
                            }
                        }
                    }
                }

                // The second pass skips NotRequired states. Each remaining entry replaces the
                // holder's value with a copy that changes one field, so later entries build on
                // earlier ones.
                newPermissions.filter { (_, value) -> value != NotRequired }.forEach { (permission, v) ->
                    val current = activityForResultProvider.value

                    // The permission keys are matched by equality. A key not listed here throws
                    // IllegalArgumentException, which aborts emit and leaves the updates from
                    // earlier entries in place.
                    activityForResultProvider.value = when(permission)
                    {
                        MicPermission -> current.copy(micPermission = v)
                        // The gps field does not accept null here; a null location state throws a
                        // NullPointerException.
                        LocationPermission -> current.copy(gpsPermission = v ?: throw NullPointerException("Should not be null."))
                        NotificationsPermission -> current.copy(notificationsPermission = v)
                        // When gps has never been set, a phone update also fills gps with
                        // NotRequired. For example, with gpsPermission null and phone Granted, the
                        // result holds gps NotRequired and phone Granted.
                        PhonePermission -> if (current.gpsPermission == null) current.copy(gpsPermission = NotRequired, phonePermission = v) else current.copy(phonePermission = v)
                        DeviceScanPermission -> current.copy(deviceScanPermission = v)
                        NotificationListenerPermission -> current.copy(notificationListenerPermission = v)
                        SmsPermission -> {
                            // When owner.isPhone is true, the SMS state is not stored and the
                            // holder keeps its current value.
                            if(owner.isPhone) {
                                current
                            }else{
                                current.copy(sendSmsPermission = v)
                            }
                        }
                        else -> throw IllegalArgumentException("Permission that should not be here: $permission")
                    }
                }
            }
            // Kind 24 waits for awaitReady before touching Firebase, so the flags are not set
            // before that point.
            24 ->{
                owner as DataCollectionSettings
                val collect = value as Boolean?

                DataCollectionSettings.awaitReady(owner)

                val enable = collect ?: !listOf("debug", "beta").contains("release")
                if(Logger.isLoggable(3)) Logger.log(3, "Setting analytics and diagnostics data collection enabled: $enable", null)

                // One value is applied to Analytics, Crashlytics and the Firebase app default,
                // keeping all three collection settings the same.
                owner.firebaseAnalytics.setAnalyticsCollectionEnabled(enable)
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enable)
                FirebaseApp.getInstance().setDataCollectionDefaultEnabled(enable)
            }
            // Kind 17 ignores a null photo. The nested copy replaces only the bitmap inside
            // logoImage and keeps the rest of the state.
            17 ->
            {
                owner as FacePhotoViewModel
                val facePhoto = value as FacePhoto?
                if (facePhoto != null) {
                    val logoImage = facePhoto.bitmap

                    if(Logger.isLoggable(3)) Logger.log(3, "Loaded custom face logo.", null)
                    owner.state.value = owner.state.value.copy(logoImage = owner.state.value.logoImage.copy(logoImage = logoImage))
                }
            }
            // Kind 26 runs once per registered widget. Elements that are not ItemEntry are
            // ignored, and the first entry whose item id matches the widget's itemId wins.
            26 ->{
                owner as WidgetRegistry
                val entries = value as List<*>
                for (widget in owner.widgets().values) {
                    val entry = entries.filterIsInstance<ItemEntry>().firstOrNull { it.item.id == widget.itemId }
                    // When no entry matches, the widget gets a null entry and is still refreshed.
                    widget.entry = entry
                    widget.refresh()
                }
            }
            // Kind 3 stores the location first, then publishes Located built from the pair's first
            // and second values, or NotLocated when the location is null.
            3 -> {
                owner as LastSeenViewModel
                owner.location = value as DeviceLocation?
                owner.state.k(owner.location?.let { Located(it.first, it.second) } ?: NotLocated)
            }
            // Kind 4 cancels any running load job before publishing the list. A null job is
            // skipped by the safe call.
            4 -> {
                val items = value as List<*>
                owner as ListingViewModel
                owner.loadJob?.cancel(null)
                owner.items.k(items)
            }
            // Kind 21 passes the sync status to the sink unchanged.
            21 -> {
                owner as EventSink
                val status = value as SyncStatus
                owner.accept(status)
            }
            // Kind 19 resets the header to an idle, blank state for a null item and leaves the
            // owner's warning as it was.
            19 -> {
                owner as ItemHeaderViewModel
                val item = value as Item?
                val newState = if (item == null) {
                    ItemHeaderState(Idle, "", "", null, emptyList())
                } else {
                    // A disconnected item takes precedence over its battery. A connected item with
                    // a low or empty battery gets LowBattery, and otherwise the warning is
                    // cleared.
                    owner.warning = if (!Connectivity.isConnected(item)) Warning.Disconnected
                    else if (!item.lowBattery && !item.emptyBattery) null
                    else Warning.LowBattery
                    val current = owner.state.value
                    val name = item.name
                    val kindLabel = ItemKinds.of(item).label
                    val itemKind = ItemKinds.of(item)
                    // Records are loaded for the item's id, and a null result becomes an empty
                    // list.
                    val records = owner.recordRepository.load(item.id)
                    current.copy(name = name, kindLabel = kindLabel, kind = itemKind, records = records?.entries ?: emptyList())
                }
                owner.state.value = newState
            }
            // Kind 20 maps domain cards to UI cards. A card not listed, including a new Card
            // subtype, shows as Hidden.
            20 -> {
                owner as CardViewModel
                val card = value as Card

                owner.card.value = when(card) {
                    NoCard -> Hidden
                    SetupCard -> Setup
                    PermissionCard -> Permission
                    UpdateCard -> Update
                    BatteryCard -> Battery
                    ShareCard -> Share
                    is MessageCard -> Message(card.message)
                    else -> Hidden
                }
            }
            // Kind 12 finishes the activity on Closed, updates the title and UI on Loaded, and
            // does nothing while Loading.
            12 -> {
                val intent = value as RingLedState
                owner as RingLedSettingsActivity
                when(intent)
                {
                    Closed -> owner.finish()
                    is Loaded -> {
                        owner.titleBar()?.Q(intent.name)
                        owner.updateUi()
                    }
                    Loading -> {}
                }
            }
            // Kind 2 casts the value to EntrySelection, so a null value throws here.
            2 -> {
                owner as EntryViewModel
                owner.selection.k(value as EntrySelection)
            }
            27 ->
            {
                // Kind 27 clears the image holder for a null item and returns at once.
                owner as ItemImageViewModel
                val item = value as Item?
                val itemWithImage = owner.itemWithImage
                if (item == null) {
                    itemWithImage.k(null)
                    return
                }
                // The image loader is reached by casting imageSource.delegate, and the image is
                // loaded by the item's imageRef before the pair is published.
                val image = (owner.imageSource.delegate as ImageLoader).load(item.imageRef)
                itemWithImage.k(ItemWithImage(item, image))
            }
            // Kind 18 publishes NoItem for a null item and returns.
            18 -> {
                owner as RingSettingsViewModel
                val item = value as Item?
                val state = owner.state
                if (item == null) {
                    state.j(NoItem)
                    return
                }
                val devices = (owner.deviceSource.delegate as DeviceRepository).devices
                // first() suspends until the lookup emits, so this emission waits for the device
                // lookup before any state is published.
                val device = DeviceLookupFlow(0, devices, item.deviceId).first()
                // Remote and local are exclusive. Stop is offered only for a remote item with
                // canStopRing, and ring only for a local item with canRing. A device that is not
                // found shows as "phone".
                state.j(
                    RingSettingsState(
                        item.id,
                        item.name,
                        !ItemRules.isRemote(item),
                        ItemRules.isRemote(item),
                        device?.name ?: "phone",
                        ItemRules.isRemote(item) && item.canStopRing,
                        !ItemRules.isRemote(item) && item.canRing,
                        item.ringEnabled
                    )
                )
            }
            28 -> {
                // Reports items that became unusable.
                owner as UnusableTracker
                // The pair holds the new list first and the old list second. Items only in the new
                // list are never checked, and items missing from the new list are skipped by
                // continue.
                val (devices, oldDevices) = value as Pair<List<Item>, List<Item>>
                for(oldDevice in oldDevices) {
                    val newDevice = devices.find { it.id == oldDevice.id }  ?: continue
                    val unusableState = newDevice.unusableState
                    // Only a change from null to a non-null unusable state is logged, so the same
                    // item is not reported again on later emissions.
                    if(unusableState != null && oldDevice.unusableState == null) {
                        // Each of the three unusable states logs the same event name with its own
                        // state label.
                        when (unusableState) {
                            DalnoraUnusableState.RemovedFromFindHub -> AnalyticsEvents.log(owner.analytics, "detected_unusable", "state" to "removed_from_fmd")
                            DalnoraUnusableState.SwitchedToNewPhone -> AnalyticsEvents.log(owner.analytics, "detected_unusable", "state" to "switched_to_new_android_phone")
                            DalnoraUnusableState.SwitchedFromIOS -> AnalyticsEvents.log(owner.analytics, "detected_unusable", "state" to "switched_from_ios_to_android")
                        }
                    }
                }
            }
            // Kind 1 ignores the value and starts a scan only when the permission checks pass,
            // logging which check stopped it otherwise.
            1 -> {
                owner as ScanStarter
                val debug = Logger.isLoggable(3)
                val context = owner.context
                // Both checks must pass before the API-level test. Below API 31, passing them
                // alone is enough to start the scan.
                if(d_2.x(context) && d_2.u(context)) {
                    // Bluetooth runtime permissions only exist from API 31 on.
                    if (Build.VERSION.SDK_INT >= 31) {
                        if (d_2.e(context)) {
                            if (debug) Logger.log(3, "Permissions enabled.", null)
                            ScanStarter.start(owner)
                        } else {
                            if (debug) Logger.log(3, "Bluetooth permissions disabled.", null)
                        }
                    } else {
                        if (debug) Logger.log(3, "Permissions enabled.", null)
                        ScanStarter.start(owner)
                    }
                }
                else{
                    if(debug) Logger.log(3, "Location permissions disabled.", null)
                }
            }
            // Kind 15 drops events whose session id differs from the current session. Only
            // RingRequest and StopRequest are acted on, and other event types do nothing.
            15 -> {
                val event = value as AssistantEvent
                owner as AssistantEventHandler
                if(event.sessionId() == owner.session.current())
                {
                    when(event){
                        is RingRequest -> AssistantEventHandler.handleRing(owner, event.target, event.options, event.source)
                        is StopRequest -> AssistantEventHandler.handleStop(owner, event.target, event.options, event.source)
                    }
                }
            }
            // Kind 5 publishes a FindState only when state.d() is non-null, and otherwise passes
            // null.
            5 -> {
                owner as FindViewModel
                val findResult = value as FindResult
                val state = owner.state
                state.j(if (state.d() != null) FindState(findResult.nearby, findResult.ringing) else null)
            }
            // Kind 13 publishes Loaded with the item's connection status for a non-null item and
            // Closed when the item is null.
            13 -> {
                owner as RingLedViewModel
                val it = value as Item?
                val result = if (it != null) {
                    Loaded(it.id, it.name, it.ringLed, Connectivity.isConnected(it))
                } else {
                    Closed
                }
                owner.state.value = result
            }
            // Kind 0 keeps a list of interactions that have started but not ended. Each end
            // interaction removes its matching start, Release and Cancel both end a Press, and
            // other interaction types are ignored.
            0 -> {
                owner as SnapshotStateList<Interaction>
                when(value)
                {
                    is HoverInteraction.Enter -> owner += value
                    is HoverInteraction.Exit -> owner -= value.enter
                    is FocusInteraction.Focus -> owner += value
                    is FocusInteraction.Unfocus -> owner -= value.focus
                    is PressInteraction.Press -> owner += value
                    is PressInteraction.Release -> owner -= value.press
                    is PressInteraction.Cancel -> owner -= value.press
                }
            }
            // Kind 16 routes session commands for the current session to their handlers.
            // Otherwise, while a session is active, only DiscoverCommand is accepted, and any
            // other command, including a SessionCommand for another session, throws. With no
            // active session the command is dropped.
            16 -> {
                owner as AssistantCommandHandler
                val command = value as AssistantCommand
                if(command is SessionCommand && owner.session.current() == command.sessionId())
                {
                    when(command){
                        is FindCommand -> AssistantCommandHandler.handleFind(owner, command.target)
                        is RingCommand -> AssistantCommandHandler.handleRing(owner, command.target, command.source)
                        is StopCommand -> AssistantCommandHandler.handleStop(owner, command.target, command.source)
                    }
                }
                else if(SessionChecks.isActive(owner.session))
                {
                    if(command is DiscoverCommand) owner.events.emit(SyncRequest)
                    else throw IllegalArgumentException("Unsupported type: ${command::class}")
                }
            }
            else -> {
                // Reached by every kind without its own branch. Only ItemEntry elements count, so
                // a list holding none of them publishes NoItems.
                val entries = value as List<*>
                owner as ItemListViewModel
                owner.state.j(
                    if (entries.filterIsInstance<ItemEntry>().isEmpty()) NoItems
                    else ItemsLoaded(entries.filterIsInstance<ItemEntry>())
                )
            }
        }
    }
}
