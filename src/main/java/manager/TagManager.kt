/*
 * Drives several separate jobs out of one class, and which one an instance does depends on the
 * constructor that built it. In the provider form, get() builds a SyncService. In the
 * request-queue form, add() numbers requests and puts them on a cache or network queue. In the
 * no-arg form, it collects Compose remember observers and side effects, then dispatches their
 * callbacks. In the tracker form, addTracker runs the add flow: find the tracker by serial, look
 * up its cloud record, pair over Bluetooth, optionally regenerate a nonce, upload, save and track,
 * reporting progress through an emit callback. Fields are typed Any and cast per method, so a
 * method only works on an instance from the matching constructor.
 */
package manager

import app.user.UserId
import addflow.AddedTracker
import addflow.Appearance
import addflow.NoInternet
import addflow.OwnedByAnotherUser
import addflow.PairingFailed
import addflow.ServerUnavailable
import addflow.TrackerAdded
import addflow.TrackerFound
import addflow.UnknownError
import addtag.CloudTrackerInfo
import addtag.TrackerDraft
import alerts.AlertMode
import analytics.EventTracker
import analyticsevents.LocationPermissionMissingEvent
import analyticsevents.OwnTagAddedEvent
import analyticsevents.SharedTagAddedEvent
import outofrange.DalnoraIdSource as EventSource
import android.os.Handler
import android.os.Looper
import android.os.Trace
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import api.TagApi
import apimodel.AddTrackerResponse
import apimodel.CloudTracker
import apirequest.AddTrackerRequest
import apirequest.TrackerPayload
import apirequest.TrackerSettings
import com.android.volley.Cache as ResponseCache
import callbacks.CallbackAction
import app.model5.ColorId
import config.AppConfig
import conversion.Converters
import com.android.volley.ExecutorDelivery as MainThreadDelivery
import designdata.DesignProvider
import designs.Design
import designs.DesignId
import designsource.DesignsModule
import device.TrackerDevice
import app.dalnora.connection.DeviceManager
import devices.SerialLookupRepository
import devices.Tracker
import devices.TrackerModel
import dispatching.DispatcherProvider
import errors.AddError
import errors.ConflictAddError
import errors.NetworkAddError
import errors.NetworkLookupError
import errors.ServerAddError
import errors.ServerLookupError
import errors.UnknownLookupError
import firmware.FirmwareUpdater
import http.HttpStack
import httpclient.HttpClient
import keyvalue.KeyValueStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger
import logging.Reporter
import lookupmapping.LookupMapper
import mapping.TrackerMapper
import net.dalnora.domain.dalnora.DalnoraId
import com.android.volley.NetworkDispatcher
import network.QueuedRequest
import pairing.PairingListener
import pairing.PairingManagerImpl
import pairing.PairingScanner
import pairing.PairingSession
import pairingapi.NonceFailure
import pairingapi.NonceResult
import pairingapi.NonceSuccess
import pairingapi.PairingFailure
import pairingapi.PairingOwnedByOther
import pairingapi.PairingResult
import pairingapi.PairingService
import pairingapi.PairingSuccess
import net.dalnora.app.util.PermissionUtils as PermissionChecks
import protocol.AdvertisementData
import protocol.ProtocolVersion
import app.dalnora.entity.SerialNumber
import repo.LocalRepository
import repo.RepositoryConfig
import request.RequestFactory
import app.camera.capture.ResponseParser
import api.ApiResultFailure as ApiFailure
import api.ApiResult
import api.ApiResultSuccess as ApiSuccess
import scheduling.Scheduler
import scheduling.TaskTimer
import services.SyncService
import settingsio.SettingsWriter
import source.RemoteSource
import storage.DbTracker
import storage.RealmProvider
import tracing.ErrorTraceContext
import java.security.SecureRandom
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource

/**
 * As a Provider<Any>, get() returns a new SyncService each time, but only on an instance built
 * with the eleven-provider constructor.
 */
class TagManager : Provider<Any> {

    /**
     * Every field holds something different per constructor. For example, pairingService is the
     * remembering vector in the no-arg form, a Scheduler provider in the provider form, a
     * PairingService in the tracker form, and the cache queue in the request-queue form.
     */
    val pairingService: Any?
    var existingTrackers: Any? = null
    var networkQueue: Any? = null
    val nonceService: Any?
    val deviceManager: Any?
    var serialLookup: Any? = null
    var currentRequests: Any? = null
    /**
     * Read by withRetry and retry() as a Channel<Boolean>. No constructor shown assigns a channel
     * here, and the tracker form leaves it null.
     */
    var retrySignals: Any? = null
    var eventTracker: Any? = null
    var trackerApi: Any? = null
    var designSource: Any? = null

    /**
     * Sets up remember-observer dispatch. pairingService and networkQueue point at the same
     * vector, so a removal through either one affects both.
     */
    constructor() {
        pairingService = mutableVectorOf<RememberObserverHolder>()
        trackerApi = MutableScatterSet<RememberObserverHolder>()
        networkQueue = pairingService
        nonceService = mutableVectorOf<Any>()
        deviceManager = mutableVectorOf<() -> Unit>()
    }

    /**
     * Only get() reads this form. Each provider sits in a field whose name has nothing to do with
     * what it supplies.
     */
    constructor(
            repositoryProvider: Provider<*>,
            remoteSourceProvider: Provider<*>,
            schedulerProvider: Provider<*>,
            configProvider: Provider<*>,
            requiredProvider: Provider<*>,
            httpClientProvider: Provider<*>,
            requestFactoryProvider: Provider<*>,
            responseParserProvider: Provider<*>,
            dispatcherProvider: Provider<*>,
            taskTimerProvider: Provider<*>,
            keyValueStoreProvider: Provider<*>,
    ) {
        serialLookup = repositoryProvider
        currentRequests = remoteSourceProvider
        pairingService = schedulerProvider
        networkQueue = configProvider
        nonceService = requiredProvider
        deviceManager = httpClientProvider
        trackerApi = requestFactoryProvider
        eventTracker = responseParserProvider
        designSource = dispatcherProvider
        retrySignals = taskTimerProvider
        existingTrackers = keyValueStoreProvider
    }

    /**
     * Used by the add flow; serialLookup, trackerApi, deviceManager, eventTracker, designSource
     * and both pairing services are cast back to these parameter types.
     */
    constructor(
            serialLookup: SerialLookupRepository,
            callback: CallbackAction,
            pairingService: PairingService,
            designsModule: DesignsModule,
            nonceService: PairingService,
            deviceManager: DeviceManager,
            trackerApi: TagApi,
            appConfig: AppConfig,
            eventTracker: EventTracker,
            designSource: DesignsModule,
    ) {
        this.serialLookup = serialLookup
        this.currentRequests = callback
        this.pairingService = pairingService
        this.networkQueue = designsModule
        this.nonceService = nonceService
        this.deviceManager = deviceManager
        this.trackerApi = trackerApi
        this.eventTracker = eventTracker
        this.designSource = designSource
        // Taken once here; buildAddRequest reads this list to decide the feature flag.
        existingTrackers = deviceManager.trackerStore.listAll()
    }

    /**
     * Volley-style queue: sequence counter, in-flight set, cache and network queues, listener
     * lists and four dispatcher slots.
     */
    constructor(cache: ResponseCache, network: HttpStack) {
        // Responses are delivered on the main looper.
        val delivery = MainThreadDelivery(Handler(Looper.getMainLooper()))
        serialLookup = AtomicInteger()
        currentRequests = HashSet<QueuedRequest>()
        pairingService = PriorityBlockingQueue<QueuedRequest>()
        networkQueue = PriorityBlockingQueue<QueuedRequest>()
        existingTrackers = ArrayList<Any>()
        retrySignals = ArrayList<Any>()
        nonceService = cache
        deviceManager = network
        // Four empty slots; nothing shown here fills or starts them.
        eventTracker = arrayOfNulls<NetworkDispatcher>(4)
        trackerApi = delivery
    }

    fun add(request: QueuedRequest) {
        // Back-reference so the request can reach its queue later.
        request.requestQueue = this
        // The in-flight set is shared across threads, so it is locked while the request is added.
        synchronized(currentRequests as HashSet<QueuedRequest>) {
            (currentRequests as HashSet<QueuedRequest>).add(request)
        }
        // Sequences start at 1 for the first request and rise by one per add, even when requests
        // are added from different threads at once.
        request.sequence = (serialLookup as AtomicInteger).incrementAndGet()
        request.addMarker("add-to-queue")
        // If any listener is registered this throws, after the request is already in the in-flight
        // set and numbered but before it is put on any queue.
        notifyRequestQueued()
        // Requests that should not be cached go straight to the network queue. Cacheable ones go
        // to the cache queue held in pairingService.
        if (!request.shouldCache) {
            (networkQueue as PriorityBlockingQueue<QueuedRequest>).add(request)
            return
        }
        (pairingService as PriorityBlockingQueue<QueuedRequest>).add(request)
    }

    /**
     * Calls get() on every stored provider in a fixed order. A provider returning the wrong type
     * makes the matching cast throw ClassCastException.
     */
    override fun get(): Any {
        val repository = (serialLookup as Provider<*>).get() as LocalRepository
        val remoteSource = (currentRequests as Provider<*>).get() as RemoteSource
        val scheduler = (pairingService as Provider<*>).get() as Scheduler
        val config = (networkQueue as Provider<*>).get() as RepositoryConfig
        // Only checked for presence, never used.
        nonceService as Provider<*>
        val httpClient = (deviceManager as Provider<*>).get() as HttpClient
        val requestFactory = (trackerApi as Provider<*>).get() as RequestFactory
        val responseParser = (eventTracker as Provider<*>).get() as ResponseParser
        val dispatcherProvider = (designSource as Provider<*>).get() as DispatcherProvider
        val taskTimer = (retrySignals as Provider<*>).get() as TaskTimer
        val keyValueStore = (existingTrackers as Provider<*>).get() as KeyValueStore
        // The config provider and nonceService take no part in the arguments. Argument order must
        // match the SyncService constructor exactly.
        return SyncService(
                repository,
                remoteSource,
                scheduler,
                config,
                httpClient,
                requestFactory,
                responseParser,
                dispatcherProvider,
                taskTimer,
                keyValueStore
        )
    }

    /**
     * Returns the stored form of the server's tracker, or null after emitting an error event.
     * Returns null without emitting anything when no user is signed in.
     */
    suspend fun uploadTracker(request: AddTrackerRequest, emit: suspend (Any) -> Unit): DbTracker? {
        val user = (deviceManager as DeviceManager).currentUser() ?: return null
        val userId = UserId(user.id)
        // Example: network errors on attempts 0 and 1 retry silently; a third one emits NoInternet
        // and the loop ends with null.
        val attempts = 3
        var attempt = 0
        while (attempt < attempts) {
            val api = trackerApi as TagApi
            // The call runs on the API's own dispatcher, and the loop resumes on the caller's.
            val result = withContext(api.dispatcher) { api.addTracker(userId, request) }
            if (result is ApiSuccess) {
                return Converters.toDbTracker((result.value as AddTrackerResponse).tracker)
            }
            if (result !is ApiFailure) {
                // An ApiResult that is neither success nor failure is treated as impossible and
                // throws.
                throw NoWhenBranchMatchedException()
            }
            val error = result.error as AddError
            if (error == NetworkAddError) {
                // Only the last failed attempt is reported.
                if (attempt == 2) {
                    emit(NoInternet)
                }
                attempt++
                continue
            }
            // A server or conflict error stops at once, without retries. Any other error type
            // throws.
            if (error != ServerAddError && error != ConflictAddError) {
                throw NoWhenBranchMatchedException()
            }
            emit(ServerUnavailable)
            return null
        }
        // Reached only after three network errors in a row.
        return null
    }

    /**
     * Resets no-arg-form state. The vectors and set are emptied in place rather than replaced, so
     * anyone holding them keeps a valid reference.
     */
    fun clear() {
        serialLookup = null
        currentRequests = null
        val remembering = pairingService as MutableVector<RememberObserverHolder>
        remembering.clear()
        (trackerApi as MutableScatterSet<RememberObserverHolder>).clear()
        // Restores the alias between networkQueue and the remembering vector.
        networkQueue = remembering
        (nonceService as MutableVector<Any>).clear()
        (deviceManager as MutableVector<() -> Unit>).clear()
        eventTracker = null
        retrySignals = null
        existingTrackers = null
    }

    /**
     * Builds the upload request from the paired device and the chosen appearance. Suspends only
     * for the design lookup.
     */
    suspend fun buildAddRequest(
            device: TrackerDevice,
            designId: DesignId?,
            colorId: ColorId,
            protocolVersion: ProtocolVersion
    ): AddTrackerRequest {
        val context = (deviceManager as DeviceManager).context
        val trackers = existingTrackers as ArrayList<Tracker>
        val hardwareVersion = device.hardwareVersion
        // model is a TrackerModel; its ordinal picks the default name below.
        val model = com.google.android.gms.internal.measurement.z3_2.W(
                device.productId,
                hardwareVersion,
                device.protocolGeneration()
        )
        // A null or default design id skips the repository lookup, and the default design is used
        // instead.
        val design: Design? =
                if (designId == null || designId == Design.DEFAULT.id) {
                    null
                } else {
                    ((designSource as DesignsModule).provider as DesignProvider).repository.getDesign(designId)
                }
        val resolvedDesign = design ?: Design.DEFAULT
        // A design's own name wins. Otherwise the model ordinal chooses it: for example, ordinals
        // 3 and 7 share the CARD name, and an ordinal above 8 throws.
        val name = design?.name ?: when (model.ordinal) {
            0, 1, 2 -> "Tagly"
            3, 7 -> "Tagly CARD"
            4 -> "Tagly ONE"
            5 -> "Tagly LOOP"
            6 -> "Tagly POP"
            8 -> "Motorline"
            else -> throw NoWhenBranchMatchedException()
        }
        // True when any stored tracker has smart alerts, or when every one is type 3 or passes the
        // X check. An empty list makes all() true, so a first tracker counts as compatible.
        val allCompatible =
                trackers.any { it.hasSmartAlerts } ||
                        trackers.all {
                            it.type == 3 ||
                                    com.google.android.gms.internal.measurement.z3_2.X(it.hardwareVersion)
                        }
        // A device without a firmware version cannot be added; this throws before any network
        // call.
        val firmwareVersion = device.firmwareVersion
                ?: throw IllegalStateException("Firmware version cannot be null.")
        // Example: firmware 5.0.x counts as new, 4.9 does not.
        val newFirmware = firmwareVersion.major >= 5
        val supportedModels = listOf(
                TrackerModel.ONE,
                TrackerModel.CARD,
                TrackerModel.CLASSIC,
                TrackerModel.PLUS,
                TrackerModel.LOOP,
                TrackerModel.POP,
                TrackerModel.CARD_V2,
                TrackerModel.LOOP_MERCEDES_BENZ
        )
        // The flag is 1 only when every condition holds. A missing hardware version gives 0
        // without evaluating the rest.
        val featureFlag =
                if (hardwareVersion != null &&
                        supportedModels.contains(model) &&
                        !com.google.android.gms.internal.measurement.z3_2.X(hardwareVersion) &&
                        PermissionChecks.hasLocationPermission(context) &&
                        (newFirmware || com.bumptech.glide.d_2.u(context)) &&
                        allCompatible
                ) 1 else 0
        // Generation 5 and later devices get sound 0; older ones take the design's sound id.
        val sound = if (device.protocolGeneration() >= 5) 0 else resolvedDesign.soundId
        val id: Long? = device.dalnoraId?.longId
        val serial = device.serialNumber?.asString()
        val address = device.bluetoothAddress.value
        val secretHex = Converters.toHex(device.secret)
        // Missing values fall back: hardware to an empty string, product id to 0, and serial,
        // variant and id stay null.
        val hardware = device.hardwareVersion ?: ""
        val firmware = firmwareVersion.toString()
        val variant = device.variant?.asText()
        val productId: Short = device.productId?.id?.toShort() ?: 0
        val color = colorId.longId.toInt()
        val designValue = resolvedDesign.id.value.toInt()
        val protocol = protocolVersion.value
        val mode = TrackerMapper.toApiValue(AlertMode.Normal)
        // Positional arguments; their order must match the TrackerSettings constructor.
        val settings = TrackerSettings(0, name, sound, featureFlag, 1, 0, mode)
        // Positional arguments, matching the TrackerPayload constructor order; the two zeros and
        // two nulls are fixed values.
        val payload = TrackerPayload(
                id,
                serial,
                address,
                secretHex,
                hardware,
                firmware,
                variant,
                productId,
                color,
                designValue,
                protocol,
                0,
                0,
                settings,
                null,
                null
        )
        return AddTrackerRequest(payload)
    }

    /**
     * Works on the abandoning set given to prepare(); with none set, or an empty one, it returns
     * without tracing.
     */
    fun dispatchAbandons() {
        val abandoning = serialLookup as MutableSet<RememberObserver>?
        if (abandoning == null || abandoning.isEmpty()) {
            return
        }
        Trace.beginSection("Compose:abandons")
        try {
            // Each observer is removed before its callback runs. If one throws, it is already
            // gone, and later ones stay in the set.
            val iterator = abandoning.iterator()
            while (iterator.hasNext()) {
                val observer = iterator.next()
                iterator.remove()
                observer.onAbandoned()
            }
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Runs only after prepare() has supplied an abandoning set. First sends onForgotten and
     * release/deactivate callbacks, then onRemembered.
     */
    fun dispatchRememberObservers() {
        val remembering = pairingService as MutableVector<RememberObserverHolder>
        val leaving = nonceService as MutableVector<Any>
        val abandoning = serialLookup as MutableSet<RememberObserver>?
        if (abandoning != null) {
            // Clears the paused-placeholder set that forgetting() consults.
            designSource = null
            if (leaving.size != 0) {
                Trace.beginSection("Compose:onForgotten")
                try {
                    val releasing = eventTracker as MutableScatterSet<Any>?
                    for (i in leaving.size - 1 downTo 0) {
                        val instance = leaving[i]
                        try {
                            if (instance is RememberObserverHolder) {
                                val observer = instance.wrapped
                                // Taking the observer out of the abandoning set keeps it from also
                                // getting onAbandoned later.
                                abandoning.remove(observer)
                                observer.onForgotten()
                            }
                            if (instance is ComposeNodeLifecycleCallback) {
                                // Node callbacks in the releasing set get onRelease; all others
                                // are only deactivated.
                                if (releasing != null && releasing.contains(instance)) {
                                    instance.onRelease()
                                } else {
                                    instance.onDeactivate()
                                }
                            }
                        } catch (e: Throwable) {
                            // A failing callback gets trace information attached when a context
                            // exists, then the error propagates and the remaining entries are
                            // skipped.
                            val traceContext = currentRequests as ErrorTraceContext?
                            if (traceContext != null) {
                                com.bumptech.glide.c_2.G(e) { traceContext.traceFor(instance) }
                            }
                            throw e
                        }
                    }
                } finally {
                    Trace.endSection()
                }
            }
            // Remembered observers are handled in forward order.
            if (remembering.size != 0) {
                Trace.beginSection("Compose:onRemembered")
                try {
                    // The set is read again here rather than reusing the earlier value.
                    val currentAbandoning = serialLookup as MutableSet<RememberObserver>?
                    if (currentAbandoning != null) {
                        val size = remembering.size
                        var i = 0
                        while (i < size) {
                            val holder = remembering[i]
                            val observer = holder.wrapped
                            // Removed first so an observer that is remembered is never also
                            // abandoned.
                            currentAbandoning.remove(observer)
                            try {
                                observer.onRemembered()
                                i++
                            } catch (e: Throwable) {
                                val traceContext = currentRequests as ErrorTraceContext?
                                if (traceContext != null) {
                                    com.bumptech.glide.c_2.G(e) { traceContext.traceFor(holder) }
                                }
                                throw e
                            }
                        }
                    }
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Runs queued side effects in insertion order, then empties the vector. If one throws, the
     * clear is skipped and the later effects stay queued.
     */
    fun dispatchSideEffects() {
        val sideEffects = deviceManager as MutableVector<() -> Unit>
        if (sideEffects.size != 0) {
            Trace.beginSection("Compose:sideeffects")
            try {
                val size = sideEffects.size
                for (i in 0 until size) {
                    sideEffects[i]()
                }
                sideEffects.clear()
            } finally {
                Trace.endSection()
            }
        }
    }

    // Runs the block again each time a retry signal arrives after it returned null.
    suspend fun <T> withRetry(block: suspend () -> T?): T? {
        while (true) {
            val result = block()
            // The check runs after every attempt, so a cancelled coroutine throws even if the
            // block returned a value.
            if (!coroutineContext.isActive) {
                throw CancellationException()
            }
            if (result != null) {
                return result
            }
            // With no channel, a null result is returned at once. Otherwise receive() suspends
            // until retry() sends true to try again; a false value ends with null.
            val signals = retrySignals as Channel<Boolean>?
            if (signals == null || !signals.receive()) {
                return result
            }
        }
    }

    /**
     * A holder that is in the remembered set here is taken back out of it. It is removed from the
     * remembering vector, or from a nested observer's vector, and its observer goes to the
     * abandoning set, so it gets onAbandoned instead of onRemembered. Any other holder is queued
     * as leaving, unless it is a paused placeholder.
     */
    fun forgetting(holder: RememberObserverHolder) {
        val remembering = pairingService as MutableVector<RememberObserverHolder>
        if ((trackerApi as MutableScatterSet<RememberObserverHolder>).contains(holder)) {
            (trackerApi as MutableScatterSet<RememberObserverHolder>).remove(holder)
            if (!(networkQueue as MutableVector<RememberObserverHolder>).remove(holder) &&
                    !remembering.remove(holder)
            ) {
                removeNested(holder, remembering)
            }
            val abandoning = serialLookup as MutableSet<RememberObserver>?
            abandoning?.add(holder.wrapped)
        } else {
            val pausedPlaceholders = designSource as MutableScatterSet<Any>?
            if (pausedPlaceholders == null || !pausedPlaceholders.contains(holder)) {
                (nonceService as MutableVector<Any>).add(holder)
            }
        }
    }

    /**
     * Must be called before the dispatch methods; it empties earlier state, then installs the
     * abandoning set and trace context they read.
     */
    fun prepare(abandoning: MutableSet<RememberObserver>, traceContext: ErrorTraceContext?) {
        clear()
        serialLookup = abandoning
        currentRequests = traceContext
    }

    /**
     * Wakes one withRetry waiting on the channel. It does nothing when no channel is set or the
     * channel is closed for sending.
     */
    suspend fun retry() {
        if (Logger.isLoggable(3)) {
            Logger.log(3, "Retry", null)
        }
        val signals = retrySignals as Channel<Boolean>?
        if (signals != null && !signals.isClosedForSend) {
            signals.send(true)
        }
    }

    /**
     * The insert or update runs in one transaction, and use() closes the realm even if the
     * transaction throws; the device manager is updated only after the write succeeds.
     */
    fun saveTracker(dbDalnora: DbTracker) {
        RealmProvider.getRealm().use { realm ->
            realm.executeTransaction { it.insertOrUpdate(dbDalnora) }
        }
        (deviceManager as DeviceManager).markSyncPending(false)
    }

    suspend fun trackAdded(dbTracker: DbTracker) {
        val tracker = eventTracker as EventTracker
        // A tracker with no config produces no events.
        val config = dbTracker.config() ?: return
        // A nonzero share state records the shared-tag event; zero records the own-tag event.
        if (config.shareState() != 0) {
            tracker.track(SharedTagAddedEvent(Date(), DalnoraId(dbTracker.trackerId()), EventSource.OnAdd))
        } else {
            tracker.track(OwnTagAddedEvent(Date(), DalnoraId(dbTracker.trackerId()), EventSource.OnAdd))
        }
        val context = (deviceManager as DeviceManager).context
        // The permission-missing event is added only when location permission is absent.
        if (PermissionChecks.hasLocationPermission(context)) {
            return
        }
        tracker.track(LocationPermissionMissingEvent(Date(), DalnoraId(dbTracker.trackerId()), EventSource.OnAdd))
    }

    fun notifyRequestQueued() {
        // An empty list returns normally, so add() succeeds only while no listener is registered.
        val listeners = retrySignals as ArrayList<*>
        synchronized(listeners) {
            // Request listeners are not supported; any registered one fails here.
            val iterator = listeners.iterator()
            if (iterator.hasNext()) {
                // A null entry throws NullPointerException; any other entry throws
                // ClassCastException.
                if (iterator.next() == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
        }
    }

    companion object {

        /**
         * Uploads the paired tracker, then saves and tracks it locally. Returns the summary, or
         * null when the upload failed and its error event was already emitted.
         */
        @JvmStatic
        suspend fun addToCloud(
                manager: TagManager,
                device: TrackerDevice,
                draft: TrackerDraft,
                protocolVersion: ProtocolVersion,
                emit: suspend (Any) -> Unit
        ): AddedTracker? {
            val appearance = draft.appearance
            val request = manager.buildAddRequest(device, appearance.design, appearance.color, protocolVersion)
            var saved: DbTracker? = null
            // saved is set only when uploadTracker returns, so a thrown upload skips the block
            // below and the exception propagates.
            try {
                saved = manager.uploadTracker(request, emit)
            } finally {
                val dbTracker = saved
                if (dbTracker != null) {
                    // The device takes the server-assigned id before it is saved and tracked.
                    device.dalnoraId = DalnoraId(dbTracker.trackerId())
                    manager.saveTracker(dbTracker)
                    manager.trackAdded(dbTracker)
                }
            }
            val dbTracker = saved ?: return null
            // An id already in the draft wins over the server's.
            val dalnoraId = draft.dalnoraId ?: DalnoraId(dbTracker.trackerId())
            val hardwareVersion = draft.hardwareVersion
            val config = dbTracker.config()
            // No config counts as not shared.
            val isShared = config != null && config.shareState() != 0
            val context = (manager.deviceManager as DeviceManager).context
            val hasLocationPermission = PermissionChecks.hasLocationPermission(context)
            return AddedTracker(dalnoraId, hardwareVersion, isShared, hasLocationPermission)
        }

        /**
         * Asks the device's existing pairing session to regenerate its nonce with 16 fresh random
         * bytes. Returns the updated device, or emits PairingFailed and returns null.
         */
        @JvmStatic
        suspend fun regenerateNonce(
                manager: TagManager,
                device: TrackerDevice,
                emit: suspend (Any) -> Unit
        ): TrackerDevice? {
            val nonce = ByteArray(16)
            SecureRandom().nextBytes(nonce)
            val service = manager.nonceService as PairingService
            val session = (service.manager as PairingManagerImpl).findSession(device)
            // No session for the device means no pairing is in progress, so nothing is sent.
            if (session == null) {
                emit(PairingFailed)
                return null
            }
            // suspendCoroutine is not cancellable, so this waits until the session calls back even
            // if the caller is cancelled.
            val result = suspendCoroutine<NonceResult> { continuation ->
                val onResult: (NonceResult) -> Unit = { continuation.resume(it) }
                session.regenerateNonce(nonce) { nonceResult: NonceResult -> onResult(nonceResult) }
            }
            if (result is NonceSuccess) {
                return result.device
            }
            if (result !is NonceFailure) {
                throw NoWhenBranchMatchedException()
            }
            emit(PairingFailed)
            return null
        }

        /**
         * Looks up a device record by serial number. Emits TrackerFound and returns the mapped
         * device, or emits UnknownError and returns null on any exception.
         */
        @JvmStatic
        suspend fun findBySerial(
                manager: TagManager,
                serialNumber: SerialNumber,
                emit: suspend (Any) -> Unit
        ): TrackerDevice? {
            val debug = Logger.isLoggable(3)
            if (debug) {
                Logger.log(3, "Find Tagly by serial number.", null)
            }
            val found = try {
                val lookup = manager.serialLookup as SerialLookupRepository
                withContext(lookup.dispatcher) { lookup.findBySerialNumber(serialNumber) }
            } catch (e: Exception) {
                if (Logger.isLoggable(5)) {
                    Logger.log(5, "Failed to find Tagly by serial.", e)
                }
                if (coroutineContext.isActive) {
                    emit(UnknownError)
                }
                return null
            }
            if (debug) {
                Logger.log(3, "Found Tagly by serial number.", null)
            }
            emit(TrackerFound)
            return LookupMapper.toDevice(found)
        }

        /**
         * Runs the whole add flow. Each step returns null after emitting its own error event, and
         * a null result ends the flow.
         */
        @JvmStatic
        suspend fun addTracker(
                manager: TagManager,
                serialNumber: SerialNumber,
                advertisement: AdvertisementData,
                emit: suspend (Any) -> Unit
        ) {
            val mark = TimeSource.Monotonic.markNow()
            val device = manager.withRetry { findBySerial(manager, serialNumber, emit) } ?: return
            // At least two seconds pass between finding the tag and looking it up.
            delay(2.seconds - mark.elapsedNow())
            val cloudInfo = manager.withRetry { lookupCloudInfo(manager, device, emit) } ?: return
            val secrets = cloudInfo.secrets
            val design = cloudInfo.design
            val color = cloudInfo.color
            val colorValue = color?.longId ?: 0L
            // Cloud color and design fill the device only where it has none, represented by 0.
            if (device.colorId == 0 && colorValue != 0L) {
                device.colorId = colorValue.toInt()
            }
            val designValue = design?.value ?: 0L
            if (device.designId == 0 && designValue != 0L) {
                device.designId = designValue.toInt()
            }
            // An empty secrets list throws NoSuchElementException here. Example: with three
            // secrets, the first and the third are used.
            val secret = secrets.first() as String
            val secondarySecret = if (secrets.size > 1) secrets.last() as String else null
            // Device values take precedence over cloud values, which take precedence over id 0.
            val resolvedColor =
                    if (device.colorId != 0) ColorId(device.colorId.toLong()) else color ?: ColorId(0L)
            val resolvedDesign =
                    if (device.designId != 0) DesignId(device.designId.toLong()) else design ?: DesignId(0L)
            var draft = TrackerDraft(
                    device.dalnoraId,
                    secret,
                    secondarySecret,
                    Appearance(resolvedColor, resolvedDesign),
                    device.hardwareVersion
            )
            // On a null pairing result nothing needs cancelling, because pair() already ended its
            // session.
            var pairedDevice = manager.withRetry { pair(manager, device, draft, emit) } ?: return

            val nonceDevice: TrackerDevice? = try {
                // Devices before generation 5 keep their pairing result; later ones need a new
                // nonce.
                if (pairedDevice.protocolGeneration() < 5) {
                    pairedDevice
                } else {
                    manager.withRetry { regenerateNonce(manager, pairedDevice, emit) }
                }
            } catch (e: Throwable) {
                // NonCancellable lets the cleanup finish even when the failure is a cancellation.
                // Cancellation targets the original device.
                withContext(NonCancellable) { (manager.pairingService as PairingService).cancelPairing(device) }
                throw e
            }
            if (nonceDevice == null) {
                withContext(NonCancellable) { (manager.pairingService as PairingService).cancelPairing(device) }
                return
            }
            pairedDevice = nonceDevice

            val added: AddedTracker? = try {
                // The draft is updated with values from the paired device before upload.
                draft = TrackerMapper.merge(draft, pairedDevice)
                val protocolVersion =
                        if (pairedDevice.protocolGeneration() >= 5) ProtocolVersion(5) else ProtocolVersion(1)
                manager.withRetry { addToCloud(manager, pairedDevice, draft, protocolVersion, emit) }
            } catch (e: Throwable) {
                withContext(NonCancellable) { (manager.pairingService as PairingService).cancelPairing(device) }
                throw e
            }
            // A failed upload cancels pairing so the device is not left half-paired. On success,
            // one TrackerAdded event is emitted.
            if (added == null) {
                withContext(NonCancellable) { (manager.pairingService as PairingService).cancelPairing(device) }
            } else {
                emit(TrackerAdded(added))
            }
        }

        /**
         * Fetches the cloud record for the device through the lookup key chosen below. Returns its
         * info, or emits an error and returns null; with no signed-in user it returns null
         * silently.
         */
        @JvmStatic
        suspend fun lookupCloudInfo(
                manager: TagManager,
                device: TrackerDevice,
                emit: suspend (Any) -> Unit
        ): CloudTrackerInfo? {
            val api = manager.trackerApi as TagApi
            val dispatcher = api.dispatcher
            val debug = Logger.isLoggable(3)
            val user = (manager.deviceManager as DeviceManager).currentUser() ?: return null
            val userId = UserId(user.id)
            val dalnoraId = device.dalnoraId
            val serialNumber = device.serialNumber
            val result: Any
            // A serial number, when present, is the lookup key. Otherwise generation 4, or
            // generation 3 using address lookup, looks up by Bluetooth address. Every other case
            // needs a dalnora id and emits PairingFailed without one.
            if (serialNumber != null) {
                if (debug) {
                    Logger.log(3, "Lookup Tagly by serial number: $serialNumber", null)
                }
                val lookup = withContext(dispatcher) { api.findBySerialNumber(userId, serialNumber) }
                // The serial result is mapped through D; the checks at the end then treat it as an
                // ApiResult.
                result = com.bumptech.glide.d_2.D(lookup as ApiResult) { info: Any? ->
                    TrackerMapper.toCloudInfo(info as CloudTracker)
                }
            } else {
                val generation = device.protocolGeneration()
                // Example: a generation 3 device without address lookup and without a serial goes
                // by id.
                if (generation != 4 && (generation != 3 || !device.usesAddressLookup)) {
                    if (dalnoraId == null) {
                        emit(PairingFailed)
                        return null
                    }
                    if (debug) {
                        Logger.log(3, "Lookup Tagly by ID: $dalnoraId", null)
                    }
                    val lookup = withContext(dispatcher) { api.findById(userId, dalnoraId) }
                    // Rewrapped so success carries CloudTrackerInfo instead of CloudTracker;
                    // failures keep their error.
                    result = if (lookup is ApiSuccess) {
                        ApiSuccess(TrackerMapper.toCloudInfo(lookup.value as CloudTracker))
                    } else if (lookup is ApiFailure) {
                        ApiFailure(lookup.error)
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                } else {
                    if (debug) {
                        Logger.log(3, "Lookup Tagly by MAC address: ".concat(device.bluetoothAddress.value), null)
                    }
                    val address = device.bluetoothAddress
                    val lookup = withContext(dispatcher) { api.findByAddress(userId, address) }
                    result = if (lookup is ApiSuccess) {
                        ApiSuccess(TrackerMapper.toCloudInfo(lookup.value as CloudTracker))
                    } else if (lookup is ApiFailure) {
                        ApiFailure(lookup.error)
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            if (result is ApiSuccess) {
                return result.value as CloudTrackerInfo
            }
            if (result !is ApiFailure) {
                throw NoWhenBranchMatchedException()
            }
            // Each lookup error type maps to one event; an unknown type throws.
            when (result.error) {
                NetworkLookupError -> emit(NoInternet)
                ServerLookupError -> emit(ServerUnavailable)
                UnknownLookupError -> emit(UnknownError)
                else -> throw NoWhenBranchMatchedException()
            }
            return null
        }

        /**
         * Pairs the device over Bluetooth as a new tracker and suspends until the coordinator
         * reports a final result. Progress updates are emitted along the way.
         */
        @JvmStatic
        suspend fun pair(
                manager: TagManager,
                device: TrackerDevice,
                draft: TrackerDraft,
                emit: suspend (Any) -> Unit
        ): TrackerDevice? {
            // A scope on the caller's context makes progress emits children of the caller's job,
            // so they stop when it is cancelled.
            val scope = CoroutineScope(coroutineContext)
            device.secret = com.bumptech.glide.c_2.p(draft.secret)
            val secondarySecret = draft.secondarySecret
            device.secondarySecret = if (secondarySecret != null) com.bumptech.glide.c_2.p(secondarySecret) else null
            val service = manager.pairingService as PairingService
            // The coordinator callback is not suspending, so each progress emit is launched as its
            // own coroutine.
            val onProgress: (Any) -> Unit = { event -> scope.launch { emit(event) } }
            val result = suspendCancellableCoroutine<PairingResult> { continuation ->
                val pairingManager = service.manager as PairingManagerImpl
                // Replaces any earlier result callback on the shared coordinator. Only a
                // PairingResult resumes the wait.
                pairingManager.coordinator.onResult = { update: Any ->
                    if (update is PairingResult) continuation.resume(update) else onProgress(update)
                }
                // Cancelling the caller also cancels pairing for this device.
                continuation.invokeOnCancellation { service.cancelPairing(device) }
                // A device already in the known list is only reported; pairing still goes ahead.
                if (pairingManager.knownDevices.find(device.bluetoothAddress) != null) {
                    Reporter.reportError(
                            IllegalStateException("Trying to start paring a new Tagly, but it's already on the existing Taglys list."),
                            "yw.j"
                    )
                }
                val coordinator = pairingManager.coordinator
                Reporter.info("uo.a", "pairNewTagly $device")
                val sessions = coordinator.sessions as HashMap<Any?, PairingSession>
                // Sessions are keyed by Bluetooth address. An existing one is reused after being
                // reported, and a new one gets the coordinator's listeners, updater and writer
                // before it is stored.
                var session = sessions[device.bluetoothAddress]
                if (session == null) {
                    session = (coordinator.sessionFactory as androidx.lifecycle.j1_2).w(device, null)
                    session.sharedListener = coordinator.listener as PairingListener
                    session.firmwareUpdater = coordinator.firmwareUpdater as FirmwareUpdater
                    session.listener = PairingListener(coordinator, device)
                    session.settingsWriter = coordinator.settingsWriter as SettingsWriter
                    sessions[device.bluetoothAddress] = session
                } else {
                    Reporter.reportError(
                            IllegalStateException("Trying to start paring a new Tagly, but it's already on the paring list."),
                            "uo.a"
                    )
                }
                val scanner = coordinator.scanner as PairingScanner
                // Scanning is stopped before the session starts.
                scanner.timer.cancel()
                scanner.scanJob.stop()
                scanner.setScanMode(8)
                coordinator.startSession(session)
                Reporter.debug("yw.i", "pairAsNew. overrideOwner: " + session.overrideOwner)
                // The owner-override and new-pairing flags are set after startSession but before
                // start(false).
                session.isNewPairing = true
                session.overrideOwner = true
                session.options.overrideOwner = true
                session.start(false)
            }
            if (result is PairingSuccess) {
                return result.device
            }
            if (result is PairingFailure) {
                val failed = result.device
                // Generations 1 to 5 emit PairingFailed; any other, 0 included, emits
                // UnknownError.
                if (failed.protocolGeneration() > 0 && failed.protocolGeneration() <= 5) {
                    emit(PairingFailed)
                } else {
                    emit(UnknownError)
                }
            } else {
                if (result !is PairingOwnedByOther) {
                    throw NoWhenBranchMatchedException()
                }
                // The flag passed is false only for generation 4 devices.
                emit(OwnedByAnotherUser(result.device.protocolGeneration() != 4))
            }
            return null
        }

        // Removes the holder from vectors nested in already remembered observers.
        @JvmStatic
        fun removeNested(holder: RememberObserverHolder, vector: MutableVector<RememberObserverHolder>): Boolean {
            // Searches depth-first through each nested observer's vector and stops at the first
            // removal; false means the holder was found nowhere.
            val size = vector.size
            for (i in 0 until size) {
                val observer = vector[i].wrapped
                if (observer is NestedRememberObserver) {
                    val nested = observer.remembering
                    if (nested.remove(holder) || removeNested(holder, nested)) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
