// Kinds of CrashReportManager that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/crashreporting/CrashReportManager.kt (members of class CrashReportManager). No file constructs
// kinds 9 and 11 (their constructors) nor a kind holding seven providers (get()'s BluetoothController branch); no file
// calls the functions below except functions moved here too or frames nothing builds (see each block).

package app.crashreporting

// Imports these lines use in CrashReportManager.kt (those still used there stay there too):
import android.bluetooth.BluetoothManager
import app.account.DeviceAlertPair as ChipoloApi
import api.RemoveChipoloCall
import blecore.BleDalnoraManagerImpl
import app.ble.config.BleDalnoraConfig
import app.ble.config.BleDalnoraManager
import bluetooth.BluetoothController
import bluetooth.ScanScheduler
import callbacks.CancelWriteHandler
import callbacks.ContinuationConsumer
import app.dalnora.info.ConnectionState
import app.ralbemex.DalnoraScanListener as DalnoraRepository
import app.ralbemex.DalnoraBleController as DalnoraStore
import com.google.android.libraries.places.internal.ge0
import com.google.android.material.datepicker.c_2
import app.database.FactorySecretCall
import deviceerrors.DeviceError
import app.dalnora.connection.DeviceManager
import devices.DeviceRepository
import devices.DeviceSettings
import devices.DeviceRegistry
import devices.ItemTasks
import errors.ChipoloNotFound
import errors.NoConnection
import errors.RefreshError
import errors.RemoveForbidden
import errors.RemoveNetworkError
import errors.RequestTimeout
import errors.UnsupportedProtocol
import events.AppEvents
import flows.CombinedFlow
import handlers.CallbackHolder
import javax.inject.Provider as ValueProvider
import items.ItemsMerger
import java.io.IOException
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLog
import accountsettings.Account
import app.dalnora.connection.Dalnora
import app.bluetooth.DalnoraScanner
import app.dalnora.connection.Share
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.share.ShareId
import notifications.ItemsChanged
import outcome.Failure
import outcome.Outcome
import outcome.Success
import permissions.PermissionChecker
import processing.ProcessingSource
import records.ItemRemover
import refresh.RefreshReason
import repair.RePairStatus
import scanning.FoundChipolo
import scanjobs.ScanCall
import app.dalnora.entity.SerialNumber
import app.device2.DispatchingCallback as BleService
import session.SessionState
import app.device2.TypedHolder as UserSession
import sharecalls.DeleteShareCall
import sharedelete.DeleteShareError
import sharejobs.ShareCleanup
import shares.ShareInfo
import shares.ShareState
import sharestore.ShareRepository
import sharestore.ShareStore
import storage.DeleteItemTransaction
import storage.RealmStore
import sync.SyncQueue
import tracking.EventTracker
import unpairing.RefreshSharedChipoloCall
import app.user.UserId
import app.core.Unpairer
import workflows.BleTask
import workflows.NotRemoved
import workflows.Removed
import layout.DispatchHandler

// ---- constructor of kind 9 (ProcessingSource, DalnoraStore, SessionState, SyncQueue, CallbackHolder)
    constructor(
        scope: CoroutineScope,
        processingDispatcher: kotlinx.coroutines.CoroutineDispatcher,
        source: ProcessingSource,
        store: DalnoraStore,
        sessionState: SessionState,
        syncQueue: SyncQueue,
        callbacks: CallbackHolder
    ) {
        kind = 9
        first = scope
        second = processingDispatcher
        third = source
        fourth = store
        fifth = sessionState
        sixth = syncQueue
        seventh = callbacks
    }

// ---- constructor of kind 11 (AppEvents, Account, share manager, Unpairer, ChipoloApi, ItemRemover, BleDalnoraManager)
    constructor(
        events: AppEvents,
        account: Account,
        shareManager: CrashReportManager,
        unpairer: Unpairer,
        api: ChipoloApi,
        itemRemover: ItemRemover,
        bleDalnoraManager: BleDalnoraManager
    ) {
        kind = 11
        first = events
        second = account
        third = shareManager
        fourth = unpairer
        fifth = api
        sixth = itemRemover
        seventh = bleDalnoraManager
    }

// ---- removeFromServer (kind 11)
    suspend fun removeFromServer(dalnora: Dalnora): Boolean {
        // No current user gives false. ChipoloNotFound counts as removed, since the server no
        // longer has it. Network and forbidden failures give false, and any other error throws.
        val user = (second as Account).currentUser() ?: return false
        val userId = UserId(user.id)
        val api = fifth as ChipoloApi
        val dalnoraId = DalnoraId(dalnora.id)
        val result = withContext(api.dispatcher, RemoveChipoloCall(api, userId, dalnoraId, null, 2)) as Outcome
        return when (result) {
            is Success -> true
            is Failure -> when (result.error) {
                RemoveNetworkError -> false
                ChipoloNotFound -> true
                RemoveForbidden -> false
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

// ---- get(): the BluetoothController branch (a Dagger factory kind holding seven providers)
        // Kind 4 builds video encoder settings. Every other kind builds a new BluetoothController
        // from the seven providers on each call.
            else -> BluetoothController(
                (first as ValueProvider<*>).get() as DeviceRegistry,
                (second as ValueProvider<*>).get() as DeviceSettings,
                (third as ValueProvider<*>).get() as String,
                (fourth as ValueProvider<*>).get() as BluetoothManager,
                (fifth as ValueProvider<*>).get() as PermissionChecker,
                (sixth as ValueProvider<*>).get() as ScanScheduler,
                (seventh as ValueProvider<*>).get() as EventTracker
            )

// ---- removeDalnora (kind 11)
    suspend fun removeDalnora(id: DalnoraId): Any {
        val events = first as AppEvents
        val infoEnabled = AppLog.isLoggable(4)
        val bleManager = seventh as BleDalnoraManager
        val account = second as Account
        val dao = account.dalnoraDao
        val dalnora = dao.find(id.longId) ?: return NotRemoved
        // For status 3 the removal goes through the received share. It never reaches the server
        // removal or the local delete below. Only this dalnora's shares with status 2 are
        // considered.
        if (dalnora.status == 3) {
            val shares = ArrayList<Share>()
            val owner = dalnora.account
            if (owner != null) {
                for (share in Collections.unmodifiableMap(owner.shares).values) {
                    val item = share.item
                    if (item != null && item is Dalnora && item.id == dalnora.id && share.status == 2) {
                        shares.add(share)
                    }
                }
            }
            val received = shares.firstOrNull { it.received }
            if (received == null) {
                AppLog.log(7, null, Exception("Trying to remove a shared Dalnora, but dalnora.shares is empty"))
                return Removed
            }
            val shareManager = third as CrashReportManager
            val result = shareManager.deleteShare(ShareId(received.id)) as Outcome
            when (result) {
                is Success -> {
                    events.post(ItemsChanged())
                    return Removed
                }
                is Failure -> when (result.error as DeleteShareError) {
                    // A share that no longer exists counts as removed. NotDeleted keeps the
                    // dalnora.
                    DeleteShareError.DoesNotExist -> {
                        AppLog.log(7, null, Exception("Trying to remove a shared Dalnora, but share does not exist."))
                        return Removed
                    }
                    DeleteShareError.NotDeleted -> return NotRemoved
                }
            }
        }
        // Only owned chipolos are removed from the server. A failure there stops before any local
        // data is deleted.
        if (dalnora.isOwned() && !removeFromServer(dalnora)) {
            return NotRemoved
        }
        dao.delete(dalnora)
        val itemRemover = sixth as ItemRemover
        val itemId = dalnora.id
        val places = itemRemover.places as ge0
        RealmStore.open().use { realm ->
            realm.a0(DeleteItemTransaction(itemId, places))
        }
        // A dalnora that is not connected is only forgotten by the connection manager; it is not
        // unpaired.
        if (dalnora.connectionState != ConnectionState.CONNECTED) {
            val config = dalnora.bleDalnoraConfig
            if (config != null) {
                (bleManager as BleDalnoraManagerImpl).connections.forget(config)
            }
            if (infoEnabled) {
                AppLog.log(4, "Dalnora removed, but was not connected so was not unpaired/put to sleep : $dalnora", null)
            }
        } else {
            val unpairer = fourth as Unpairer
            val config = dalnora.bleDalnoraConfig
            // suspendCoroutine ignores cancellation, so this waits until the unpair listener
            // resumes it. The listener holds a single callback, so two unpairs must not overlap on
            // one manager.
            val unpaired = suspendCoroutine<Boolean> { continuation ->
                val manager = unpairer.bleManager as BleDalnoraManagerImpl
                manager.unpairListener.callback = CallbackHolder(config, unpairer, continuation, 21)
                manager.unpair(config)
            }
            // A failed unpair falls back to forgetting the connection, so the removal still
            // completes.
            if (!unpaired) {
                if (AppLog.isLoggable(5)) {
                    AppLog.log(5, "Sleep/unpair failed: $dalnora. Forcefully removing instead.", null)
                }
                (bleManager as BleDalnoraManagerImpl).connections.forget(dalnora.bleDalnoraConfig)
                if (infoEnabled) {
                    AppLog.log(4, "Dalnora removed, but was not connected so was not unpaired/put to sleep : $dalnora", null)
                }
            }
        }
        events.post(ItemsChanged())
        account.syncState.requestSync()
        return Removed
    }

// ---- deleteShare (only caller: removeDalnora above, kind 11)
    suspend fun deleteShare(id: ShareId): Any? {
        // The deletion runs in the stored scope. Cancelling the caller stops the wait but not the
        // deletion.
        return (first as CoroutineScope).async(block = ItemTasks(this, id, null)).await()
    }

// ---- refreshSharedItems (no caller; it reads kind 3's fields, which ComponentProvider:715 builds for MainScreenViewModel, which never uses it)
    suspend fun refreshSharedItems() {
        val scope = first as CoroutineScope
        val debugEnabled = AppLog.isLoggable(3)
        if (AppLog.isLoggable(4)) {
            AppLog.log(4, "Refresh shares locations", null)
        }
        // The refresh ends when no user is signed in.
        val userId = (second as UserSession).currentUserId() ?: return
        val all = (third as ShareRepository).all()
        val shares = ArrayList<ShareInfo>()
        for (share in all) {
            // Only accepted shares owned by the current user are refreshed.
            if (share.ownerId == userId && share.state == ShareState.ACCEPTED) {
                shares.add(share)
            }
        }
        for (share in shares) {
            val itemId = share.itemId
            if (itemId is DalnoraId) {
                val info = (sixth as DalnoraRepository).find(itemId)
                // Only disconnected chipolos are refreshed. A dalnora missing from the repository
                // gives null and is skipped too.
                if (info?.connectionState != ConnectionState.DISCONNECTED) {
                    continue
                }
                if (debugEnabled) {
                    AppLog.log(3, "Refresh shared Dalnora $itemId", null)
                }
                val store = fourth as DalnoraStore
                val result = withContext(
                    store.dispatcher,
                    RefreshSharedChipoloCall(store, userId, itemId, null, 28)
                ) as Outcome
                when (result) {
                    is Success -> {
                        if (debugEnabled) {
                            AppLog.log(3, "Successfully refreshed shared Dalnora $itemId", null)
                        }
                    }
                    is Failure -> {
                        val reason = result.error
                        when (reason as RefreshError) {
                            RefreshError.Network -> {
                                if (debugEnabled) {
                                    AppLog.log(3, "Network error refreshing shared Dalnora $itemId", null)
                                }
                            }
                            RefreshError.Unauthorized, RefreshError.NotFound -> {
                                AppLog.log(6, null, IOException("Shared Dalnora inaccessible: $itemId. Reason $reason."))
                                // Cleanup is launched in the stored scope and not awaited, so the
                                // loop moves on at once.
                                scope.launch(block = ShareCleanup(this, null, 0))
                            }
                        }
                    }
                }
            } else {
                if (itemId !is DeviceId) {
                    // Any other item id type throws, which skips the remaining shares.
                    throw IllegalArgumentException("Invalid ItemId type " + share.itemId::class)
                }
                if (debugEnabled) {
                    AppLog.log(3, "Refresh shared device $itemId", null)
                }
                val devices = seventh as DeviceManager
                val result = devices.scope.async(
                    devices.context,
                    block = ItemTasks(devices, userId, itemId, RefreshReason.Refresh, null, 0)
                ).await() as Outcome
                if (debugEnabled) {
                    AppLog.log(3, "Refresh result for device $itemId: $result", null)
                }
                if (result is Failure) {
                    val reason = result.error
                    if (reason == DeviceError.Unauthorized || reason == DeviceError.DoesNotExist) {
                        AppLog.log(6, null, IOException("Shared device inaccessible: $itemId. Reason $reason."))
                        scope.launch(block = ShareCleanup(this, null, 1))
                    }
                }
            }
        }
    }

// ---- itemsFlow (no caller)
    fun itemsFlow(): CombinedFlow {
        val chipolos = (second as DalnoraRepository).chipolos
        val devices = (first as DeviceRepository).devices
        val merger = ItemsMerger(this, null)
        return CombinedFlow(chipolos, devices, merger)
    }

// ---- companion: writeSecret, deleteRelatedShares, rePairDalnora, searchDalnora, fetchFactorySecret, rePair. writeSecret,
// searchDalnora, fetchFactorySecret and rePair are called only by rePairDalnora, which nothing calls (SearchAndRepairViewModel:64
// calls fetchLocation0, which exists nowhere); deleteRelatedShares only by IteratorContinuation.java, which no file constructs.
        @JvmStatic
        suspend fun writeSecret(
            manager: CrashReportManager,
            config: BleDalnoraConfig,
            onStatus: suspend (RePairStatus) -> Unit
        ): BleDalnoraConfig? {
            // A fresh 16-byte random secret is drawn on every attempt, so each retry writes a
            // different value.
            val secret = ByteArray(16)
            SecureRandom().nextBytes(secret)
            val bleService = manager.sixth as BleService
            val result = suspendCancellableCoroutine<Any?> { continuation ->
                val writer = bleService.secretWriter
                val onSuccess = ContinuationConsumer(continuation, 1)
                val onFailure = ContinuationConsumer(continuation, 2)
                AppLog.debug("yw.p", "writeSecret $config")
                val connection = writer.connection
                // The secret is written only through the live connection whose Bluetooth address
                // matches the config. Otherwise the call fails at once and RePairingError is
                // reported.
                if (connection != null && connection.config.bluetoothAddress == config.bluetoothAddress) {
                    connection.writeSecret(secret, DispatchHandler(24, onSuccess, onFailure, false))
                } else {
                    onFailure.accept(config)
                }
                // Registered after the write has started. It runs only if the waiting coroutine is
                // cancelled.
                continuation.invokeOnCancellation(CancelWriteHandler(bleService, config, 1))
            } as Outcome
            return when (result) {
                is Success -> result.value as BleDalnoraConfig
                is Failure -> {
                    onStatus(RePairStatus.RePairingError)
                    null
                }
            }
        }

        @JvmStatic
        suspend fun deleteRelatedShares(manager: CrashReportManager, share: ShareInfo) {
            if (AppLog.isLoggable(4)) {
                AppLog.log(4, "Delete related shares " + share.id, null)
            }
            val all = (manager.third as ShareRepository).all()
            val related = ArrayList<ShareInfo>()
            // Every share for the same item is deleted, including this one if the repository holds
            // it. The deletions run one after another.
            for (candidate in all) {
                if (candidate.itemId == share.itemId) {
                    related.add(candidate)
                }
            }
            for (relatedShare in related) {
                val store = manager.fourth as ShareStore
                val shareId = relatedShare.id
                withContext(store.dispatcher, DeleteShareCall(store, shareId, null, 14))
            }
        }

        @JvmStatic
        suspend fun rePairDalnora(
            manager: CrashReportManager,
            dalnoraId: DalnoraId,
            onStatus: suspend (RePairStatus) -> Unit
        ) {
            val store = manager.third as DalnoraStore
            val debugEnabled = AppLog.isLoggable(3)
            val dalnora = (manager.second as DalnoraRepository).find(dalnoraId)
            val serial: SerialNumber? = dalnora?.serialNumber
            if (dalnora == null || serial == null) {
                AppLog.log(6, null, IllegalStateException("Dalnora not found ($dalnora) or serial number is null."))
                onStatus(RePairStatus.Canceled)
                return
            }
            if (debugEnabled) {
                AppLog.log(3, "Find Dalnora ($dalnoraId, $serial)", null)
            }
            // Each step reports its own status, if any, before returning null, and the re-pair
            // then ends here without further status. A step is retried only when the retry channel
            // sends true.
            val found: FoundChipolo = manager.retryWhileRequested { searchDalnora(manager, serial, onStatus) } ?: return
            if (debugEnabled) {
                AppLog.log(3, " Looking up factory secret.", null)
            }
            val factorySecret = manager.retryWhileRequested { fetchFactorySecret(manager, serial, onStatus) } ?: return
            if (debugEnabled) {
                AppLog.log(3, "Re-pairing.", null)
            }
            val config = BleDalnoraConfig(found.device)
            config.dalnoraId = dalnora.id
            config.dalnoraType = dalnora.type
            config.secret = dalnora.secret
            config.factorySecret = com.bumptech.glide.c_2.p(factorySecret)
            val rePaired = manager.retryWhileRequested { rePair(manager, config, onStatus) } ?: return
            // The finally block runs on normal completion, on an early return from the secret
            // write, and on cancellation. NonCancellable lets its suspending work finish even
            // after cancellation.
            try {
                // A new secret is written only when the re-paired secret differs from the stored
                // one.
                if (!Arrays.equals(rePaired.secret, dalnora.secret)) {
                    if (debugEnabled) {
                        AppLog.log(3, "Writing new secret.", null)
                    }
                    manager.retryWhileRequested { writeSecret(manager, rePaired, onStatus) } ?: return
                }
            } finally {
                withContext(NonCancellable, BleTask(manager, config, null, 0))
            }
            if (debugEnabled) {
                AppLog.log(3, "Saving changes.", null)
            }
            val address = rePaired.bluetoothAddress
            val newSecret = rePaired.secret
            // The in-progress flag is reset only for an existing entity. The pending re-pair mark
            // is cleared either way.
            val entity = store.get(dalnoraId)
            if (entity != null) {
                if (debugEnabled) {
                    val previousAddress = entity.bluetoothAddress
                    AppLog.log(3, "Set bluetooth address for $dalnoraId to: $address (was $previousAddress)", null)
                }
                entity.bluetoothAddress = address
                entity.secret = newSecret
                store.update(entity, true)
                store.clearCache(dalnoraId)
                entity.bleDalnoraConfig = null
                store.rePairInProgress.postValue(false)
            }
            store.setPendingRePair(dalnoraId, null)
            if (debugEnabled) {
                AppLog.log(3, "Success Dalnora ($serial)", null)
            }
            onStatus(RePairStatus.RePairSuccess)
        }

        @JvmStatic
        suspend fun searchDalnora(
            manager: CrashReportManager,
            serial: SerialNumber,
            onStatus: suspend (RePairStatus) -> Unit
        ): FoundChipolo? {
            val error: Exception
            // A cancelled scan rethrows its CancellationException and reports no status. Other
            // scan errors are reported as SearchError. A scan that returns null comes back as
            // null with no status.
            try {
                val scanner = manager.fifth as DalnoraScanner
                return withContext(scanner.dispatcher, ScanCall(scanner, serial, null, 13)) as FoundChipolo?
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error = e
            }
            onStatus(RePairStatus.SearchError)
            if (AppLog.isLoggable(6)) {
                AppLog.log(6, "Scan failed", error)
            }
            return null
        }

        @JvmStatic
        suspend fun fetchFactorySecret(
            manager: CrashReportManager,
            serial: SerialNumber,
            onStatus: suspend (RePairStatus) -> Unit
        ): String? {
            if (AppLog.isLoggable(3)) {
                AppLog.log(3, "Lookup Dalnora ($serial) to get factory secret.", null)
            }
            // No signed-in user, or an empty factorySecrets list, gives null with no status.
            // Failure errors other than those listed throw.
            val userId = (manager.first as UserSession).currentUserId() ?: return null
            val api = manager.fourth as ChipoloApi
            val result = withContext(api.dispatcher, FactorySecretCall(api, userId, serial, null, 2)) as Outcome
            when (result) {
                is Success -> {
                    val response = result.value as responses.DalnoraResponse
                    return response.dalnora.factorySecrets.firstOrNull() as String?
                }
                is Failure -> {
                    when (result.error) {
                        NoConnection, RequestTimeout -> onStatus(RePairStatus.NetworkError)
                        UnsupportedProtocol -> onStatus(RePairStatus.UnsupportedProtocolError)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    return null
                }
            }
        }

        @JvmStatic
        suspend fun rePair(
            manager: CrashReportManager,
            config: BleDalnoraConfig,
            onStatus: suspend (RePairStatus) -> Unit
        ): BleDalnoraConfig? {
            // Capped at 30 seconds. A timeout yields null and is reported the same way as a
            // failure.
            val result = withTimeoutOrNull(30.seconds, BleTask(manager, config, null, 1)) as Outcome?
            if (result is Success) {
                return result.value as BleDalnoraConfig
            }
            onStatus(RePairStatus.RePairingError)
            return null
        }
