/*
 * Coordinates the signed-in session, the registry of trackers and devices, and their Bluetooth
 * connections for the rest of the app. At construction the manager registers itself with the sync
 * manager, the push token manager and the session expiry handler, and builds the BLE listener, the
 * database object and the battery-read tracker around itself. Login goes out through
 * sendProviderRequest; applySessionData records a response's session and onUserLoggedIn starts the
 * signed-in work and a sync, while handleInvalidSession and deleteSession tear it all down. BLE
 * state reports arrive in onBleConnectionChanged, which updates the tracker, stores it and
 * notifies listeners and widgets. reloadModel rebuilds the registry from the store, and scan
 * yields a pairing flow.
 */
package app.dalnora.connection

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.alerts.RangeAlertEmitter
import app.async2.TaggedDelegate
import app.tasks.TaskDispatcher
import app.device.NewDevice
import app.net.model.NetDeviceData
import api.dto.AuthenticatedRequest
import api.dto.EventWithSerializer
import net.dalnora.data.net.response.LoginResponse
import app.auth.AuthProviderType
import app.auth.EmailAuthProvider
import app.auth.FacebookAuthProvider
import app.auth.GoogleAuthProvider
import app.auth.OtherAuthProvider
import app.auth.api.AuthService
import app.auth.tasks.ProviderLoginTask
import app.bonding.BondStateTracker
import app.ble.config.BleDalnoraConfig as BleTagConfig
import app.ble.connection.BleDalnoraListener
import app.ble.connection.disconnectEnqueueAndCleanup
import app.data.connection.ConnectionManager
import app.bluetooth.DalnoraScanner
import org.greenrobot.eventbus.EventBus as Bus
import app.deferred.DeferredRunnable
import app.device.DeviceIdProvider
import app.deviceprofile.DeviceProfiles
import app.garlemex.GarleMexScheduler
import app.dispatch.DeferredCall
import app.director.AppDirector
import app.logging.AppLog
import app.logging.Logger2
import app.sync4.DispatchingCallback
import app.dalnora.status.ProductRecord as ModelStore
import app.network.SessionExpiryHandler
import app.observers.ModelObserver
import app.permissions.ui.SwitchAction
import app.platform.PlatformStarter
import o40.PushTokenRegistrar as PushTokenManager
import database.RealmFactory
import app.sound.ByteItem
import app.schedule.ScheduleNotificationsTask
import app.layout2.NodeStore as SessionData
import app.sharing.ShareHandler
import app.startup.StartupHook
import sync.SyncManager
import sync.SyncScheduler
import app.text.StringBuilders
import app.time.Clock
import app.traits.TraitsWatchTask
import pairing.FoundByMe
import pairing.InRangeEvent
import app.tracker.alerts.TrackerUpdatedEvent
import app.dalnora.core.DispatchHolder
import app.tracker.emitters.TrackerEventsEmitter
import events.UserLoggedInEvent
import app.events.SessionExpiredEvent
import app.dalnora.events.ConnectionEvent as SoundFailed
import events.DalnoraConnected
import events.DalnoraDisconnected
import events.Event
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dalnora.info.ConnectionState
import app.dalnora.info.LostState
import devicestate.BatteryChargingState
import app.tracker.state.SoundType
import layout.DispatchHandler
import app.util.AppHelpers
import app.widget.WidgetUpdater
import app.widget.tasks.WidgetUpdateTask
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.libraries.places.internal.ge0
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.UUID
import net.dalnora.app.analytics.firebase.AppLifecycleEventsLogger.StartAttemptOrigin
import net.dalnora.app.notifications.NotAuthenticatedNotificationWorker
import net.dalnora.app.permission.monitoring.PermissionGrantedMonitorWorker
import net.dalnora.domain.dalnora.DalnoraId
import directorlistener.DirectorListener
import app.adapter.PreferenceStore
import app.adapter.TaggedDispatcher as PreferenceWrapper
import app.dalnora.storage.PreferencesStore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlin.time.Duration.Companion.seconds

/**
 * Constructor parameters without val (connectionManager, scanner, bondStateTracker,
 * dispatchHolder) are used only to build the BLE listener in init and are not kept as properties.
 */
class DeviceManager(
    val context: Context,
    val scope: pn.y_2,
    @JvmField val syncManager: SyncManager,
    @JvmField val eventBus: Bus,
    @JvmField val modelStore: ModelStore,
    @JvmField val clock: Clock,
    val sessionExpiryHandler: SessionExpiryHandler,
    val pushTokenManager: PushTokenManager,
    connectionManager: ConnectionManager,
    scanner: DalnoraScanner,
    bondStateTracker: BondStateTracker,
    val dispatchHandler: DispatchHandler,
    val idProvider: DeviceIdProvider,
    val authService: AuthService,
    dispatchHolder: DispatchHolder,
    val realmFactory: RealmFactory
) {

    var shareHandler: ShareHandler? = null
    /**
     * Must be assigned before onUserLoggedIn runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appDirector: AppDirector
    /**
     * When null, notifyAppComponents does nothing.
     */
    var widgetUpdater: WidgetUpdater? = null
    var startupHook: StartupHook? = null
    /**
     * Read in onBleConnectionChanged when a lost tracker reconnects, and in reloadModel for
     * trackers flagged pendingNotify, so it must be set before either runs.
     */
    lateinit var trackerEventsEmitter: TrackerEventsEmitter
    var modelObserver: ModelObserver? = null
    /**
     * Read when a reconnect emits the in-range event, so it must be set before BLE connection
     * reports arrive.
     */
    lateinit var rangeAlertEmitter: RangeAlertEmitter
    /** Reports a dalnora that became unusable; its target is the DalnoraBleController. Null until set. */
    var sessionReporter: TaggedDelegate? = null
    /** The BLE events slot (EventSubscriptionLambda mode 0): the event source (target, with the feature-usage store) and its collector's channel (argument) for shake-to-ring. */
    lateinit var cacheTracker: TaskDispatcher
    /** The listener MainApplication hands over at start (from AppInitializer); null until then. */
    var directorListener: DirectorListener? = null
    /** Runs the director's background work one task at a time (MainApplication's start work). */
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /** The scanning state AppDirector.setForeground keeps up to date. */
    @JvmField val scanState = ScanState()

    /**
     * Holds the signed-in state; a userId of 0 means no one is signed in (isLoggedIn), and
     * deleteSession resets every field shown here to 0 or null.
     */
    @JvmField val session = SessionData(1)
    /**
     * Besides holding trackers and devices, this object is the lock that reloadModel,
     * deleteSession and scan synchronize on.
     */
    @JvmField val dalnoraRepository = ItemRegistry(this)
    /**
     * Handed to each tracker's updateFromBleConfig when it connects.
     */
    @JvmField val pendingMap = HashMap<Any?, Any?>()
    /**
     * Cleared by deleteSession.
     */
    @JvmField val shares = LinkedHashMap<Any?, Any?>()
    /**
     * Users keyed by user id; currentUser reads the entry for session.userId, and deleteSession
     * clears the map.
     */
    @JvmField val dalnoraStates = HashMap<Long, User>()

    @JvmField val mainHandler: Handler
    @JvmField val deviceUpdater: DalnoraStateNotifier
    @JvmField val bleManager: BleDalnoraListener
    @JvmField val database: ge0
    @JvmField val batteryReader: DelayedRemovalTracker

    /**
     * Runs after the property initializers above, so session, dalnoraRepository and the maps
     * already exist when the objects built here receive this.
     */
    init {
        // These three registrations make this manager the object the sync manager, its network
        // sync and the push token manager call back into.
        syncManager.director = this
        pushTokenManager.director = this
        syncManager.networkSync.listener = this
        // The expiry handler gets an action bound to this manager as its callback.
        sessionExpiryHandler.sessionExpiredCallback = SwitchAction(this, 18)

        this.mainHandler = Handler(Looper.getMainLooper())
        this.deviceUpdater = DalnoraStateNotifier(eventBus)
        this.bleManager = BleDalnoraListener(context, dispatchHolder, connectionManager, scanner, bondStateTracker, this)
        this.database = ge0(16, realmFactory, this, modelStore, false)
        this.batteryReader = DelayedRemovalTracker(scope, this, dispatchHandler)
    }

    companion object {
        const val UNSET = 0

        /**
         * Starts the signed-in work only when session.userId is positive; with 0 (logged out) it
         * returns without doing anything. It reads manager.appDirector, so the director must
         * already be assigned.
         */
        @JvmStatic
        fun onUserLoggedIn(manager: DeviceManager) {
            val session = manager.session
            val userId = session.userId
            if (userId > 0L) {
                val userIdText = userId.toString()
                // Tags log output with the session's device id and the user id as text, e.g. user
                // 42 becomes "42".
                Logger2.setUserInfo(session.deviceId, userIdText)
                val director = manager.appDirector
                val appContext = director.context
                // A signed-in user no longer needs the not-authenticated worker, so it is stopped
                // here.
                NotAuthenticatedNotificationWorker.stopWorker(appContext)
                val notificationHelper = director.notificationController
                if (Logger2.isLoggable(3)) {
                    Logger2.logWithCaller(3, "Remove  NotAuthenticated notification", null)
                }
                notificationHelper.J().a(1140, null)
                // The keep-alive service is started with UserLoggedIn recorded as the origin.
                director.keepAliveStarter.startKeepAliveService(StartAttemptOrigin.UserLoggedIn, true)
                GarleMexScheduler.enqueueGarleMexUpdate(appContext)
                PermissionGrantedMonitorWorker.startWorker(appContext)
                PlatformStarter.restart(director.dataManager)
                val traitsHolder = director.uiScope
                traitsHolder.l0 = pn.a0_2.z(traitsHolder.Y as pn.y_2, null, null, TraitsWatchTask(traitsHolder, null, 1), 3)
                val receiver = director.broadcastRegistry.receiver
                // The enabled flag keeps the receiver from being registered twice when a user logs
                // in again while it is still registered; it listens only for the
                // power-save-mode-changed broadcast.
                if (!receiver.enabled) {
                    com.google.android.play.core.appupdate.b_2.o0("BatterySaverStateBroadcastReceiver -> this")
                    receiver.context.registerReceiver(receiver, IntentFilter("android.os.action.POWER_SAVE_MODE_CHANGED"))
                    receiver.enabled = true
                }
                val scheduler = director.notificationScheduler
                // The notification scheduler's job field is set to a newly launched
                // ScheduleNotificationsTask.
                scheduler.job = pn.a0_2.z(scheduler.scope, null, null, ScheduleNotificationsTask(scheduler, null, 8), 3)
                // The signed-in user's data (dalnoras, devices, shares) comes with a sync.
                val syncManager = manager.syncManager
                syncManager.runOnMainThread(SyncScheduler(syncManager, 1))
                // Posted last, after all the work above has been requested.
                manager.eventBus.post(UserLoggedInEvent())
            }
        }

        /**
         * Records the authentication data of a login response.
         */
        @JvmStatic
        fun applySessionData(manager: DeviceManager, response: LoginResponse) {
            // Copies user id, token, device id and provider id from the response into the shared
            // session object; email and providerType are left as they are here.
            val sessionInfo = response.session
            val session = manager.session
            session.userId = sessionInfo.userId
            session.token = sessionInfo.token
            session.deviceId = sessionInfo.deviceId
            session.providerId = sessionInfo.providerId
            // A login response resets clientVersion to 0.
            session.clientVersion = 0L
            manager.database.J(session)
            // The new session's first model read (after its first sync) is the initial pass.
            manager.database.flag = true
            // The session store (the signed-in state the screens read) publishes the stored session.
            ((com.google.android.gms.internal.measurement.z3_2.P(manager.context.applicationContext) as app.component.AppComponent)
                .sessionStoreRepositoryProvider.get() as l50.SessionStoreRepository).reload()

            val apps = FirebaseApp.getApps(manager.context)
            // The device id is reported to crash reports as the user id, and only once Firebase
            // has been initialized.
            if (!apps.isEmpty()) {
                val deviceId = sessionInfo.deviceId
                val deviceIdText = java.lang.Long.toString(deviceId)
                FirebaseCrashlytics.getInstance().setUserId(deviceIdText)
            }
        }

        /**
         * Adds a "Director:" line to a diagnostic text; with a null builder nothing happens, so a
         * caller can pass null when no report is being built.
         */
        @JvmStatic
        fun appendDirectorLine2(builder: StringBuilder?, line: String?) {
            if (builder != null) {
                StringBuilders.appendAll(builder, "Director:", line, "\n")
            }
        }

        /**
         * Describes this phone for a login request. Every value has a fallback, so the returned
         * NewDevice never carries a null name, model or push token.
         */
        @JvmStatic
        fun createNetDevice(context: Context, pushToken: String?, idProvider: DeviceIdProvider): NewDevice {
            // Without an android_id the id of idProvider is used.
            val androidIdUuid = Settings.Secure.getString(context.contentResolver, "android_id")
                ?.let { UUID.nameUUIDFromBytes(it.toByteArray(StandardCharsets.UTF_8)) }
            // nameUUIDFromBytes builds a name-based (MD5) UUID, so the same android_id, or the
            // same deviceUniqueId bytes, gives the same UUID on every call.
            val deviceUuid = androidIdUuid ?: UUID.nameUUIDFromBytes(idProvider.deviceUniqueId)

            // Maps AppCompat's default night mode: MODE_NIGHT_NO (1) stays 1, MODE_NIGHT_YES (2)
            // stays 2, and any other mode, such as follow-system (-1), becomes 0.
            val nightMode = androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode()
            var nightModeFlag = 1
            if (nightMode != 1) {
                nightModeFlag = 2
                if (nightMode != 2) {
                    nightModeFlag = 0
                }
            }

            var deviceName: String?
            try {
                // A null device_name is logged as an error and replaced by Build.MODEL; a failure
                // reading the setting is logged and handled the same way.
                deviceName = Settings.Global.getString(context.contentResolver, "device_name")
                if (deviceName == null) {
                    AppLog.logErrorThrowable(NullPointerException("Settings.Global.DEVICE_NAME is null."), "r40.o")
                    deviceName = Build.MODEL
                }
            } catch (ex: Exception) {
                AppLog.logErrorThrowableFormatted("NetDevice", "Can't read the device name.", ex)
                deviceName = Build.MODEL
            }

            // Build.MODEL itself may be null or empty, so this last check falls back to the
            // literal "Phone".
            if (deviceName == null || deviceName.isEmpty()) {
                AppLog.logWarnThrowable(NullPointerException("Device name is null or empty. Falling back to 'Phone'."), "r40.o")
                deviceName = "Phone"
            }

            var model: String? = Build.MODEL
            // A null model is sent as the text "null", not as a missing value.
            if (model == null) {
                AppLog.logWarnThrowable(NullPointerException("Build.MODEL is null."), "r40.o")
                model = "null"
            }

            val uuidText = deviceUuid.toString()
            val localeTag = AppLog.getCurrentLocaleTag(context)
            // A missing or empty push token is sent as "0", e.g. before push registration has
            // produced one.
            val token = if (pushToken == null || pushToken.isEmpty()) "0" else pushToken
            val protobufValue = androidx.datastore.preferences.protobuf.j1_2.v(context)
            val glideValue = com.bumptech.glide.c_2.l(context)
            // The resolved device name, not the model, goes into the device data.
            val deviceData = NetDeviceData(deviceName)

            return NewDevice(
                uuidText,
                model,
                localeTag,
                token,
                protobufValue,
                nightModeFlag,
                glideValue,
                deviceData
            )
        }
    }

    /**
     * Does not use eventBus directly: the event is wrapped in a DeferredCall bound to this manager
     * and passed along with the scope and its coroutine context.
     */
    fun postEvent(event: Event) {
        val coroutineScope = scope
        pn.a0_2.y(coroutineScope, coroutineScope.coroutineContext, pn.z_2.DEFAULT, DeferredCall(5, this, event))
    }

    /**
     * The network check comes first, so when offline no request is built and the callback gets
     * "You are offline" with code -1 and false.
     */
    fun sendProviderRequest(provider: String, credentials: EventWithSerializer, callback: DispatchingCallback) {
        val appContext = context
        if (!AppHelpers.isNetworkAvailable(appContext)) {
            callback.onLogInResult("You are offline", -1, false)
            return
        }

        // Building the device description reads pushToken, which may ask the push token manager to
        // register when it has no token yet.
        val request = AuthenticatedRequest(
            credentials,
            createNetDevice(appContext, pushToken, idProvider),
            AppLog.getCurrentLocaleTag(appContext)
        )

        // Wraps the caller's callback together with this manager; ProviderLoginTask receives this
        // wrapper, not the callback itself.
        val responseHandler = ResponseHandler(this, callback, 1)

        val service = authService
        // The login runs in the auth service's own scope and dispatcher, with the provider name
        // passed through unchanged.
        pn.a0_2.z(service.scope, service.dispatcher, null, ProviderLoginTask(service, provider, responseHandler, request, null, 5), 2)
    }

    /**
     * Connection state: 1 = disconnected, 2 = connected, 3 = connecting.
     */
    fun onBleConnectionChanged(config: BleTagConfig, state: Int) {
        // Read once, so every debug log in this call follows the same decision.
        val debugLogging = Logger2.isLoggable(3)
        // Configs without a dalnoraId cannot be matched to a tracker and are ignored.
        if (config.dalnoraId == null) {
            return
        }

        // The name is used only in the log line; a state outside 1-3 logs "null" and, after the
        // tracker lookup, changes nothing.
        val stateName = when (state) {
            1 -> "DISCONNECT"
            2 -> "CONNECT"
            3 -> "CONNECTING"
            else -> "null"
        }

        AppLog.logInfo("r40.o", "onBleConnection $stateName $config")
        // Trackers are found by the long id inside the config's dalnoraId; an id not in the
        // registry is logged and ignored.
        val tracker = dalnoraRepository.getDalnora(config.dalnoraId.longId)
        if (tracker == null) {
            AppLog.logWarn("r40.o", "onBleConnection unknown tracker $config")
            return
        }
        if (state == 1) {
            // Checked before the state is changed below, so DalnoraDisconnected is posted only on
            // a real connected-to-disconnected transition.
            if (tracker.isConnected()) {
                postEvent(
                    DalnoraDisconnected(
                        Date(),
                        DalnoraId(tracker.itemId)
                    )
                )
            }
            AppLog.logDebug("r40.h", "onBleDisconnected $tracker")
            // Live values a disconnected tracker can no longer report are cleared: charging
            // becomes Unplugged, sensor data null, ringing and secure false.
            tracker.chargingState = BatteryChargingState.Unplugged
            tracker.sensorData = null
            tracker.isRinging = false
            tracker.isSecure = false
            // Timestamps and ownership change only for a tracker that was fully CONNECTED; one
            // that drops while still CONNECTING just becomes DISCONNECTED below.
            if (tracker.connectionState == ConnectionState.CONNECTED) {
                val date = Date()
                tracker.changeOwnershipState(0L)
                tracker.lastConnectedAt = date
                tracker.lastSeenValidAtStart = true
                tracker.lastDisconnectedAt = date
                tracker.lastSeenAt = tracker.director.clock.now()
                // The phone's Wi-Fi state goes with the last sighting, as markAsSeen records it: the out-of-range
                // check of a dalnora seen just now starts from it.
                tracker.wifiStateAtLastSeen = tracker.director.clock.getWifiState()

                // Extends the nearby span to the disconnect time: a span from t0 that began before
                // now becomes t0..now, while a missing span, or one whose start is not before now,
                // is reset to a single instant at now.
                val range = tracker.nearbyTimespan
                if (range != null && (range.lower as Date).before(date)) {
                    tracker.setNearbyTimespan(tracker.nearbyTimespan.lower as Date, date)
                } else {
                    tracker.setNearbyTimespan(date, date)
                }
            }
            // The new state is stored, listeners notified and widgets refreshed, in that order,
            // after every field change above.
            tracker.connectionState = ConnectionState.DISCONNECTED
            tracker.director.database.G(tracker)
            tracker.director.deviceUpdater.notifyChanged(tracker)
            notifyAppComponents()

            val reader = batteryReader
            if (debugLogging) {
                Logger2.logWithCaller(3, "Stop reading battery if in progress for: " + tracker.bluetoothAddress, null)
            }
            // Locks the pending map itself so lookup and removal happen as one step; a runnable
            // queued for this tracker's id is taken off the main handler so it cannot run after
            // the disconnect.
            synchronized(reader.pendingRemovals) {
                val runnable = reader.pendingRemovals[tracker.itemId] as Runnable?
                if (runnable != null) {
                    reader.service.mainHandler.removeCallbacks(runnable)
                    reader.pendingRemovals.remove(java.lang.Long.valueOf(tracker.itemId))
                }
            }
            return
        }
        if (state == 2) {
            // Checked before the connected flag is set below, so DalnoraConnected is posted only
            // once per transition.
            if (!tracker.isConnected()) {
                postEvent(
                    DalnoraConnected(
                        Date(),
                        DalnoraId(tracker.itemId)
                    )
                )
            }
            AppLog.logDebug("r40.h", "onBleConnected $tracker")
            // Copies the reported config into the tracker, with the manager's pendingMap as extra
            // input.
            tracker.updateFromBleConfig(config, tracker.director.pendingMap)
            // Both must hold: bit value 2 set in flags, and more than 15 seconds since the last
            // disconnect, with a tracker never disconnected counted as Long.MAX_VALUE seconds.
            // Disconnected 10 s ago gives 10 and nothing happens; 20 s ago the sound plays (unless
            // bit value 8 is set) and an InRangeEvent is emitted.
            if ((tracker.flags and 2) == 2 &&
                (if (tracker.lastDisconnectedAt != null) (Date().time - tracker.lastDisconnectedAt!!.time) / 1000L else Long.MAX_VALUE) > 15L
            ) {
                if ((tracker.flags and 8) != 8) {
                    tracker.director.playSound(tracker, 1)
                }
                val alertEmitter = tracker.director.rangeAlertEmitter
                val id = DalnoraId(tracker.itemId)
                no.nordicsemi.android.support.v18.scanner.b_2.y(alertEmitter.flow, InRangeEvent(id))
            }

            // The connecting phone becomes the tracker's owner: user id and device id come from
            // the current session, with ownership state 1.
            tracker.assignOwner(tracker.director.session.userId)
            tracker.ownerSessionId = tracker.director.session.deviceId
            tracker.changeOwnershipState(1L)
            tracker.lastConnectedAt = Date()
            tracker.lastSeenValidAtStart = true
            tracker.lastSeenAt = tracker.director.clock.now()
            tracker.batteryLow = false
            tracker.outOfRangeNotified = false
            // Checked before setLostState(Normal) below; with the two steps reversed FoundByMe
            // would never be emitted.
            if (tracker.lostState == LostState.Lost) {
                val eventsEmitter = tracker.director.trackerEventsEmitter
                val id = DalnoraId(tracker.itemId)
                no.nordicsemi.android.support.v18.scanner.b_2.y(eventsEmitter.flow as rn.v_2, FoundByMe(id))
            }
            tracker.setLostState(LostState.Normal)
            tracker.connectionState = ConnectionState.CONNECTED
            val date = Date()
            // A fresh connection starts a new nearby span at a single instant, which a later
            // disconnect extends.
            tracker.setNearbyTimespan(date, date)

            // Re-send the ringtone if it differs from the one on the device
            val ringtone = tracker.ringtone
            // A tracker without a ringtone sends nothing.
            if (ringtone != null && ringtone != tracker.ringtoneSound) {
                val deviceSound: ByteItem? = tracker.ringtoneSound
                // For a shared tracker whose ringtone has sound id 0 and whose device reports a
                // sound, the device's sound is adopted locally instead of being overwritten.
                if (tracker.isShared && tracker.ringtone!!.soundId.id.toInt() == 0 && deviceSound != null) {
                    tracker.ringtone = deviceSound
                } else {
                    tracker.director.sendSound(tracker, tracker.ringtone!!)
                }
            }
            // Cleared only after the ringtone branch above has read it, so it takes part only in
            // this connection's ringtone decision.
            tracker.isShared = false

            // Stored and announced only after every field above is set, so listeners see the
            // complete connected state.
            tracker.director.database.G(tracker)
            tracker.director.deviceUpdater.notifyChanged(tracker)
            notifyAppComponents()

            val reader = batteryReader
            val lastMultiRead = tracker.renewalDate
            // Multi-reads happen only once MULTI_READ_INTERVAL has passed since the last one (or when none was
            // made yet); otherwise the connection finishes without starting a read.
            if (lastMultiRead == null || z3_2.y(lastMultiRead).compareTo(DelayedRemovalTracker.MULTI_READ_INTERVAL) > 0) {
                if (debugLogging) {
                    Logger2.logWithCaller(3, "Start multi-reading battery for: " + tracker.bluetoothAddress, null)
                }
                // Returns right after scheduling, so the "Not multi-reading" log below is skipped.
                reader.scheduleRemoval(2, DalnoraId(tracker.itemId))
                return
            }
            if (debugLogging) {
                Logger2.logWithCaller(3, "Not multi-reading battery this time for: " + tracker.bluetoothAddress, null)
                return
            }
        } else if (state == 3) {
            // Only a DISCONNECTED tracker moves to CONNECTING; a repeat CONNECTING report, or one
            // for a connected tracker, leaves the state alone, though widgets are still refreshed
            // below. Unlike the other two states, nothing is stored here.
            if (tracker.connectionState == ConnectionState.DISCONNECTED) {
                tracker.buildBleConfig()
                tracker.connectionState = ConnectionState.CONNECTING
                tracker.director.deviceUpdater.notifyChanged(tracker)
            }
            notifyAppComponents()
        }
    }

    fun playSound(tracker: Dalnora, level: Int) {
        AppLog.logVerbose("r40.o", "playSound $level $tracker")
        // An older tracker may have no Bluetooth settings stored: they are made from its address, as when it
        // connects; without an address there is no connection to play on.
        val config = tracker.buildBleConfig() ?: return
        val listener = this.bleManager
        AppLog.logInfo("yw.j", "playSound $level $config")
        // With no live connection, or a connection without a profile, the request is dropped
        // without a failure event, unlike sendSound.
        val connection = listener.findConnection(config)
        if (connection != null) {
            val profile = connection.profile
            if (profile != null) {
                profile.v(level)
            }
        }
    }

    /**
     * Widgets are refreshed by launching WidgetUpdateTask in the updater's scope; without an
     * updater this call does nothing.
     */
    fun notifyAppComponents() {
        val updater = this.widgetUpdater
        if (updater != null) {
            pn.a0_2.z(updater.scope as pn.y_2, null, null, WidgetUpdateTask(updater, null, 13), 3)
        }
    }

    /**
     * The whole reload runs while holding the dalnoraRepository lock, so deleteSession and scan
     * wait for it; the nested lock below is the same monitor and re-enters without blocking.
     */
    fun reloadModel(fullReload: Boolean?) {
        synchronized(dalnoraRepository) {
            try {
                // fullReload is passed through unchanged; refresh passes null.
                database.D(fullReload)
            } catch (ex: Exception) {
                AppLog.logErrorThrowableFormatted("r40.o", "Something went wrong when reading from DB during reload model.", ex)
                // Any failure reading the store is treated as an invalid session: a signed-in user
                // is logged out through handleInvalidSession and nothing below runs.
                handleInvalidSession()
                return
            }
            // The read may have stored the session's e-mail and provider (SyncTransaction): the
            // session store publishes the stored session.
            ((z3_2.P(context.applicationContext) as app.component.AppComponent)
                .sessionStoreRepositoryProvider.get() as l50.SessionStoreRepository).reload()
            val changedItems = ArrayList<Item>()
            val updatedTrackers = ArrayList<Dalnora>()
            val repo = dalnoraRepository
            // deviceIterable is read under the same, already held, lock.
            val devices = synchronized(repo) {
                repo.deviceIterable
            }
            for (device in devices) {
                val item: Device = device as Device
                // Only devices with sharedStatus 3 are checked for changed settings; the changed
                // flag is cleared as it is collected, so the next reload does not report it again.
                if (item.sharedStatus == 3) {
                    val settings = item.settings
                    if (settings != null && settings.changed) {
                        changedItems.add(item)
                        settings.changed = false
                    }
                }
            }
            for (tracker in dalnoraRepository.getDalnoraIterable() as Iterable<Dalnora>) {
                // Registry is set on every tracker before anything below uses tracker.director.
                tracker.director = this
                // Trackers with BLE version (hardware revision, the firmware's major) 3 or higher and
                // no config get one created and registered with the listener.
                if (tracker.bleDalnoraConfig == null && (tracker.firmwareVersion?.major ?: 0) >= 3) {
                    val config = tracker.buildBleConfig()
                    if (config != null) {
                        bleManager.initDalnora(config)
                    }
                }
            }
            // The second pass collects trackers with changed settings and those marked
            // pendingNotify, clearing both flags so each change is reported once.
            for (tracker in dalnoraRepository.getDalnoraIterable() as Iterable<Dalnora>) {
                val settings = tracker.settings
                if (settings != null && settings.changed) {
                    changedItems.add(tracker)
                    settings.changed = false
                }
                if (tracker.pendingNotify) {
                    updatedTrackers.add(tracker)
                    tracker.pendingNotify = false
                }
            }
            // The registry's items are rebuilt and the reload announced before any per-item
            // notification, so listeners of a single item see the rebuilt registry.
            dalnoraRepository.rebuildItems()
            deviceUpdater.onModelReloaded()
            for (item in changedItems) {
                deviceUpdater.notifyItemChanged(item)
            }
            // A TrackerUpdatedEvent is emitted for each tracker that was marked pendingNotify.
            for (tracker in updatedTrackers) {
                val eventsEmitter = trackerEventsEmitter
                val id = DalnoraId(tracker.itemId)
                no.nordicsemi.android.support.v18.scanner.b_2.y(eventsEmitter.flow as rn.v_2, TrackerUpdatedEvent(id))
            }
            val coroutineScope = scope
            // Ends by passing a DeferredRunnable bound to this manager to the scope, while the
            // lock is still held.
            pn.a0_2.y(coroutineScope, coroutineScope.coroutineContext, pn.z_2.DEFAULT, DeferredRunnable(this, 29))
        }
    }

    /**
     * Sends a ringtone to the BLE device; posts a failure event if it can't be sent.
     */
    fun sendSound(tracker: Dalnora, ringtone: ByteItem) {
        // The sound type is fixed to Ring; it appears only in the log lines.
        val soundType = SoundType.Ring
        val message = "sendSound $soundType $ringtone to $tracker"
        var sent = false
        AppLog.logVerbose("r40.o", message)
        // Uses the stored config as it is, without buildBleConfig, unlike playSound.
        val config = tracker.bleDalnoraConfig
        val listener = this.bleManager
        AppLog.logInfo("yw.j", "sendSound $soundType $ringtone to $config")
        val connection = listener.findConnection(config)
        if (connection != null) {
            val profile = connection.profile
            if (profile != null) {
                sent = profile.z(ringtone)
            }
        }
        // sent stays false when there is no connection, no profile, or the profile's call returns
        // false; each of these posts SoundFailed on the bus.
        if (!sent) {
            eventBus.post(SoundFailed(4, 1, tracker))
        }
    }

    fun updateTracker(item: Item, saveFast: Boolean) {
        AppLog.logVerbose("r40.o", "updateDalnora $item")
        val db = this.database
        // A Dalnora gets its BLE options set on the listener, when it has a config, before it is
        // stored; any other item must be a Device, as the cast below requires.
        if (item is Dalnora) {
            val config = item.bleDalnoraConfig
            if (config != null) {
                bleManager.setOptions(config)
            }
            db.G(item)
        } else {
            // When the item is this phone's own device record (its id equals the session's device
            // id), its profile is refreshed, with the current push token, before storing.
            if (item.itemId == session.deviceId) {
                DeviceProfiles.updateDevice(item as Device, context, pushToken, idProvider)
            }
            db.H(item as Device)
        }

        // With saveFast a sync is scheduled right away, through the same SyncScheduler(manager, 1)
        // that onUserLoggedIn uses.
        if (saveFast) {
            val manager = syncManager
            manager.runOnMainThread(SyncScheduler(manager, 1))
        }
    }

    fun currentUser(): User? {
        // Null when no entry exists for the current user id, which includes the logged-out id 0
        // after deleteSession cleared the map.
        val userId = session.userId
        return dalnoraStates[userId]
    }

    val pushToken: String?
        get() {
            // Asks for push registration only when no token is cached, then reads the token again;
            // the result can still be null, and the log shows only whether a token exists, never
            // its value.
            val tokenManager = pushTokenManager
            if (tokenManager.pushToken == null) {
                tokenManager.ensurePushRegistration()
            }
            val token = tokenManager.pushToken
            AppLog.logDebug("r40.o", "getPushToken: ${token != null}")
            return token
        }

    /** The app's key-value settings: the store behind the phone-id provider the component passes. */
    fun settings(): PreferencesStore = ((idProvider as PreferenceWrapper).payload as PreferenceStore).payload

    /** The ring-sound catalog (model store) the director's defaults are applied with. */
    val config: ModelStore
        get() = modelStore

    /**
     * True when some known dalnora is not connected and may be connected while no connection scan
     * runs, so going to the foreground should start one.
     */
    fun shouldResumeScan(): Boolean {
        val maintainer = bleManager.connectionMaintainer
        val session = maintainer.scanController.cachedSession
        // A missing scan session counts as not running, the same as an inactive one.
        return (session == null || !session.isActive) && maintainer.isAnyDisconnectedPairable()
    }

    /** Schedules the connection maintainer's next connect cycle right away. */
    fun resumeScan() {
        // A delay of 0 asks for the next cycle without waiting.
        bleManager.connectionMaintainer.scheduleCycle(0L)
    }

    /**
     * Any non-zero id counts as signed in here, while onUserLoggedIn acts only on positive ids.
     */
    val isLoggedIn: Boolean
        get() = session.userId != 0L

    /**
     * Raises the session invalid event in case the user was logged in.
     */
    fun handleInvalidSession() {
        val currentSession = session
        // A logged-out session posts nothing, so repeated failures raise at most one
        // SessionExpiredEvent until the next login sets a user id again.
        if (currentSession.userId == 0L) {
            return
        }
        var providerType = currentSession.providerType as String?
        if (providerType == null) {
            providerType = "unknown"
        }
        // Maps the stored provider name: "google", "facebook" and "dalnora" get their own
        // providers, any other name such as "sso" becomes OtherAuthProvider("sso"), and a missing
        // name becomes OtherAuthProvider("unknown").
        val provider: AuthProviderType = when (providerType) {
            "google" -> GoogleAuthProvider
            "facebook" -> FacebookAuthProvider
            "dalnora" -> EmailAuthProvider
            else -> OtherAuthProvider(providerType)
        }

        // The provider is resolved first because deleteSession sets providerType to null.
        deleteSession()
        AppLog.logVerbose("r40.o", "Session token is invalid or expired")

        // The event carries the provider of the session just deleted.
        eventBus.post(SessionExpiredEvent(provider))
    }

    /**
     * An unknown id does nothing; a known tracker is removed from the connection maintainer before
     * it leaves the registry.
     */
    fun removeTrackerById(id: Long) {
        AppLog.logDebug("r40.o", io.realm.internal.s.j(id, "removeDalnoraById "))
        val repo = dalnoraRepository
        val tracker = repo.getDalnora(id)
        if (tracker != null) {
            val config = tracker.bleDalnoraConfig
            if (config != null) {
                bleManager.connectionMaintainer.removeDevice(config)
            }
            repo.removeDalnora(tracker)
        }
    }

    /**
     * Tears down in order: stop maintaining each tracker's connection, disconnect and clean up the
     * BLE listener, empty the registry, zero the session, clear shares and users, schedule a sync,
     * then work on the local database.
     */
    fun deleteSession() {
        AppLog.logDebug("r40.o", "deleteSession")

        // Configs are read under the registry lock, so a reload cannot change the tracker list
        // mid-loop.
        synchronized(dalnoraRepository) {
            for (tracker in dalnoraRepository.getDalnoraIterable() as Iterable<Dalnora>) {
                val config = tracker.bleDalnoraConfig
                if (config != null) {
                    bleManager.connectionMaintainer.removeDevice(config)
                }
            }
        }

        bleManager.disconnectEnqueueAndCleanup()
        val repo = dalnoraRepository
        // The three collections are cleared under the lock, so a reload waiting on it finds an
        // empty registry.
        synchronized(repo) {
            repo.chipolos.clear()
            repo.devices.clear()
            repo.items.clear()
        }

        // After this, isLoggedIn is false and handleInvalidSession returns early.
        val currentSession = session
        currentSession.token = null
        currentSession.deviceId = 0L
        currentSession.providerId = 0L
        currentSession.userId = 0L
        currentSession.clientVersion = 0L
        currentSession.providerType = null
        currentSession.email = null
        shares.clear()
        dalnoraStates.clear()

        val manager = syncManager
        // Uses SyncScheduler with 0, where onUserLoggedIn and updateTracker pass 1.
        manager.runOnMainThread(SyncScheduler(manager, 0))

        // The realm is closed on both paths: after the call on success, and before rethrowing on
        // failure, with any close error added as suppressed, as Kotlin's use does.
        val realm = realmFactory.openRealm()
        try {
            if (realm.l0.isAutoRefresh()) {
                realm.G(false)
            }
            realm.a0(com.google.firebase.messaging.i_2(12))
        } catch (e: Throwable) {
            try {
                realm.close()
            } catch (e1: Throwable) {
                e.addSuppressed(e1)
            }
            throw e
        }
        realm.close()
    }

    fun onDeviceStateUpdate(share: Share) {
        // Acts only on a share whose item is a Dalnora in ownership state 1 whose owner is the
        // share's invitee: that tracker goes back to state 0 and is stored; anything else,
        // including a null item or invitee, is ignored.
        val item = share.item
        if (item != null && item is Dalnora) {
            val tracker = item
            if (tracker.ownershipState == 1L) {
                val invitee = share.invitee
                if (invitee != null && tracker.ownerUserId == invitee.userId) {
                    tracker.changeOwnershipState(0L)
                    database.G(tracker)
                }
            }
        }
    }

    /**
     * Reloads the known dalnoras from the store, so that a pairing scan started next tells the
     * ones already added apart (PairingViewModel's pairing run calls it beside the scan).
     */
    suspend fun refresh() {
        // Suspends the caller while reloadModel(null) runs on the IO dispatcher, so the registry
        // lock and the store read stay off the caller's thread.
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { reloadModel(null) }
    }

    /**
     * The pairing run's search over BLE for a dalnora not yet added, of the product kind [filter]
     * (any kind when null), for at most [timeout]. Emits SearchStarted, then the device found
     * (FoundFastPair for a Fast Pair advertisement, Pairing for a dalnora's own advertisement), or
     * SearchStopped when the time ran out without a find; a found dalnora of protocol 5 is then paired and added
     * (repository.TrackerRepository), ending in PairSuccess. Addresses of known dalnoras are skipped.
     */
    fun scan(
        filter: app.dalnora.kind.DalnoraKind?,
        timeout: kotlin.time.Duration = 30.seconds,
    ): kotlinx.coroutines.flow.Flow<pairing.PairingState> = kotlinx.coroutines.flow.flow {
        // The flow is cold: nothing is scanned until it is collected, and SearchStarted is the
        // first state each collector gets.
        emit(pairing.SearchStarted)
        // Known addresses are taken once under the registry lock and uppercased, so matching
        // ignores letter case; a tracker added during the scan is not in this set.
        val known = synchronized(dalnoraRepository) {
            (dalnoraRepository.getDalnoraIterable() as Iterable<Dalnora>)
                .mapNotNullTo(HashSet()) { it.bluetoothAddress?.address?.uppercase() }
        }
        // withTimeoutOrNull gives null when the timeout passes first; first stops collecting the
        // scan flow at the first match.
        val found = kotlinx.coroutines.withTimeoutOrNull(timeout) {
            mapping.BleScanClient(context).scan(true, emptyList())
                .mapNotNull { result ->
                    val record = result.scanRecord
                    // Results the parser cannot turn into a device are dropped by mapNotNull.
                    devicescan.CompositeScanParser.parse(
                        app.scan.ScanResult2(
                            result.device,
                            result.rssi,
                            record?.serviceUuids ?: emptyList(),
                            record?.serviceData ?: emptyMap(),
                        )
                    )
                }
                .first { device ->
                    device.bluetoothAddress.address.uppercase() !in known && matchesKind(device, filter)
                }
        }
        // A timeout without a match ends the flow with SearchStopped.
        if (found == null) {
            emit(pairing.SearchStopped)
            return@flow
        }
        AppLog.logInfo("r40.o", "scan found $found")
        emit(
            when (found) {
                is app.data.connection.FastPair -> pairing.FoundFastPair(found.fastPairModel)
                else -> {
                    // Formats other than V3/V4 carry no colour or face here, so the appearance
                    // falls back to colour id 0 and no face.
                    val v3 = found as? app.data.connection.ProtocolV3OrV4
                    pairing.Pairing(
                        null,
                        null,
                        pairing.DalnoraAppearance(
                            app.model5.DalnoraColorId(v3?.color?.toLong() ?: 0L),
                            v3?.face?.let { face.customize.FaceId(it.toLong()) },
                        ),
                        "Found $found",
                    )
                }
            }
        )
        // A dalnora of protocol 5 is paired as new and added to the account.
        if (found is app.data.connection.ProtocolV5) {
            // Every state pairAndAdd reports is emitted into this same flow, after the Pairing
            // state above.
            repository.TrackerRepository(this@DeviceManager).pairAndAdd(found) { emit(it as pairing.PairingState) }
        }
    }

    /** Fast Pair advertisements name their product; the other formats pass any filter. */
    private fun matchesKind(found: app.data.connection.SessionProvider, filter: app.dalnora.kind.DalnoraKind?): Boolean {
        // No filter, or a find that is not Fast Pair, always matches.
        if (filter == null || found !is app.data.connection.FastPair) {
            return true
        }
        // The when covers all four Fast Pair models; e.g. a Pop find with filter kind LOOP maps to
        // POP and does not match.
        val kind = when (found.fastPairModel) {
            device.FastPairModel.Loop -> app.dalnora.kind.DalnoraKind.Kind.LOOP
            device.FastPairModel.Pop -> app.dalnora.kind.DalnoraKind.Kind.POP
            device.FastPairModel.Card -> app.dalnora.kind.DalnoraKind.Kind.CARD_V2
            device.FastPairModel.LoopMercedesBenz -> app.dalnora.kind.DalnoraKind.Kind.LOOP_MERCEDES_BENZ
        }
        return filter.dalnoraKind == kind
    }
}
