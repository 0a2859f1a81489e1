/*
 * Holds the live link to one Dalnora. It attaches protocol handlers, keyed by Phase, to the shared
 * transport and config. It starts connects and disconnects as coroutines on the scope read through
 * holder.Z, and passes incoming characteristic values to every handler. Connection states come
 * from the StateFlow read through holder.Y, collected from construction until
 * disconnectEnqueueAndCleanup cancels that collector. Pairing results become task outcomes on the
 * pairing session's ScheduledTaskManager or, for a new pairing, an entry in the
 * ConnectionMaintainer's registry, while profileMap is guarded by its own monitor and iterated
 * only as copies.
 */
package app.ble.connection

import analytics.AnalyticsAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import androidx.appcompat.app.a0_2
import androidx.appcompat.app.z_2
import androidx.appcompat.widget.t_2
import androidx.lifecycle.j1_2
import app.ble.config.BleDalnoraConfig
import app.bonding.state.CharacteristicId
import app.bonding.state.CharacteristicValue
import app.bonding.state.ConnectionState
import app.bonding.state.DisconnectedState
import app.bonding.state.DisconnectingState
import app.dalnora.actions.ProductReporter
import app.dalnora.connect.SuccessState
import app.dalnora.ui3.DalnoraCallbackAdapter
import app.ralbemex.DalnoraBleBinder
import app.device2.AuthHandler
import app.device2.ConfigHandler
import app.device2.ConfigHandlerV5
import app.device2.Phase
import app.device2.ProtocolHandler
import app.device2.ProtocolV5Auth
import app.image.options.HashMixer
import app.lifecycle3.ScheduledTaskManager
import app.logging.DalnoraUiHelpers
import app.logging.Logger2
import app.ble.unpair.UnpairController
import app.pairing2.AuthPairState
import app.savedstate3.SavedStateChecks.getValidBondedDevices
import ble.commands.AutoConnectLambda
import ble.commands.CharacteristicDispatcher
import ble.commands.autoConnectDevice
import ble.commands.connectDevice
import bx.HlvPacket
import ble.uuids.CharacteristicKeys
import ble.uuids.CharacteristicUuids
import bluetooth.BluetoothAddress
import camera.FormatUtil
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.play.core.appupdate.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import strings.Formatting
import names.HashCombiner

/**
 * Connection to one Dalnora. It keeps one protocol handler per Phase and mirrors the connection
 * state flow held in holder.
 */
class BleDalnora(
    @JvmField val context: Context,
    @JvmField val handler: Handler,
    @JvmField val connectionListener: ConnectionObserver,
    @JvmField val bleGateway: AnalyticsAdapter,
    @JvmField val config: BleDalnoraConfig,
    val holder: j1_2,
) {

    /**
     * With SupervisorJob, a failing child coroutine does not cancel the scope or its other
     * children.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The snapshot is taken on first access only, so handlers added or removed after that are not
     * reflected in it.
     */
    val lazyProfileProvider: Lazy<List<ProtocolHandler>> = lazy {
        synchronized(profileMap) { ArrayList(profileMap.values) }
    }
    @JvmField val profileMap = HashMap<Phase, ProtocolHandler>()
    /**
     * Selects which branch of onPairResult runs: new-pairing registration or plain or re-pair
     * handling.
     */
    @JvmField var isPairAsNew = false
    @JvmField var isRePair = false
    /**
     * Cleared by every call to onPairResult, whatever the result.
     */
    @JvmField var overrideOwner = false
    /**
     * Checked by disconnectEnqueueAndCleanup to decide whether a pre-V5 configuration handler must
     * drop the link first.
     */
    @JvmField var mainConnected = false
    @JvmField val connectionData = t_2(5)
    @JvmField val stateHolder: j1_2 = holder
    /**
     * Seeded once from the flow's value at construction.
     */
    @JvmField var currentState: ConnectionState = (holder.Y as StateFlow<*>).value as ConnectionState

    @JvmField
    var state: a0_2? = null
    @JvmField var connectionTask: StateChangeListener? = null
    @JvmField var pairingRequest: ConnectListener? = null
    @JvmField var pairingSession: ProductReporter? = null
    @JvmField var lifecycleListener: DalnoraCallbackAdapter? = null
    @JvmField var dalnoraSync: DalnoraBleBinder? = null
    @JvmField var secret: ByteArray? = null
    /**
     * Set by disconnectEnqueue just before the disconnect coroutine is launched.
     */
    @JvmField var disconnectReason = 0
    @JvmField var pendingBondId: BluetoothAddress? = null
    @JvmField var pairingRequestReceiver: z_2? = null

    /** The ring commands of this connection, null while it is disconnected. */
    val profile: RingCommands?
        get() = if (currentState !is DisconnectedState) RingCommands(this) else null

    /**
     * The collector job is stored in holder.k0, which is the same object as stateHolder, so
     * disconnectEnqueueAndCleanup can cancel it and stop further states from being handled.
     */
    init {
        // Each state goes through the connection's state handler (ConnectionCallback kind 0), which mirrors it.
        val onStateChanged: (ConnectionState) -> Unit = { newState -> ConnectionCallback(this, 0).invoke(newState) }
        holder.k0 = (holder.Z as CoroutineScope).launch {
            (holder.Y as StateFlow<*>).collect { onStateChanged(it as ConnectionState) }
        }
    }

    /**
     * The handler's fields are assigned before start() runs, so start() already sees this
     * connection, the transport and the config. start() runs outside the profileMap lock.
     */
    fun addProfile(profile: ProtocolHandler) {
        val oldProfile = getProfile(profile.phase)
        DalnoraUiHelpers.logDebug("yw.i", "addProfile $profile old profile $oldProfile")
        synchronized(profileMap) {
            // A handler for a phase that already has a different handler replaces it; re-adding
            // the same instance keeps one entry.
            if (oldProfile !== profile) {
                profileMap.remove(profile.phase)
            }
            profileMap[profile.phase] = profile
        }
        profile.connection = this
        profile.transport = (stateHolder.m0_3 as Lazy<*>).value as CharacteristicDispatcher
        profile.config = config
        profile.start()
    }

    /**
     * The AuthPairState is set even when neither a V5 auth handler nor a V5 config handler is
     * present.
     */
    fun enableNotifications(chimeOnlyMode: Boolean) {
        val authHandler = getProfile(Phase.AUTHENTICATION) as AuthHandler?
        if (authHandler is ProtocolV5Auth) {
            authHandler.connectionIntervalSent = chimeOnlyMode
        }
        val configHandler = getProfile(Phase.CONFIGURATION) as ConfigHandler?
        if (configHandler is ConfigHandlerV5) {
            DalnoraUiHelpers.logDebug("jx.h", "Enabling Dalnora characteristic notifications.")
            // Values arriving on the config and event characteristics are routed to the V5 config
            // handler's onCommandResult with their own key.
            configHandler.transport.subscribe(CharacteristicKeys.configCharacteristic) { value ->
                configHandler.onCommandResult(CharacteristicKeys.configCharacteristic, value)
            }
            configHandler.transport.subscribe(CharacteristicKeys.eventCharacteristic) { value ->
                configHandler.onCommandResult(CharacteristicKeys.eventCharacteristic, value)
            }
        }
        setState(AuthPairState(chimeOnlyMode))
    }

    /**
     * Cancels the job held in stateHolder.l0, forgets the pending bond target and unregisters the
     * pairing receiver. Repeated calls find null and do nothing further.
     */
    fun cancelCreateBond() {
        DalnoraUiHelpers.logDebug("yw.i", "cancelCreateBond")
        (stateHolder.l0 as Job?)?.cancel(null)
        stateHolder.l0 = null
        pendingBondId = null
        unregisterPairingReceiver()
    }

    /**
     * Connecting needs a BluetoothManager with a non-null, enabled adapter. Otherwise the state is
     * only logged and no attempt is made. The connect runs in a coroutine, so this returns before
     * any connection exists.
     */
    fun connectEnqueue(autoConnect: Boolean) {
        DalnoraUiHelpers.logDebug("yw.i", "connectEnqueue autoConnect: $autoConnect")
        val systemService = context.applicationContext.getSystemService(BluetoothManager::class.java)
        val remoteDevice: BluetoothDevice?
        if (systemService != null && systemService.adapter != null && systemService.adapter.isEnabled) {
            val adapter = systemService.adapter
            remoteDevice = adapter.getRemoteDevice(config.bluetoothAddress.address)
            if (remoteDevice == null) {
                DalnoraUiHelpers.logAssert("yw.i", "Got null device for ${config.bluetoothAddress}")
            }
        } else {
            DalnoraUiHelpers.logDebug(
                "yw.i",
                StringBuilder("BLE seems to be off, cannot connect (manager: ").append(systemService)
                    .append(" adapter: ").append(if (systemService != null) systemService.adapter else "")
                    .append(" enabled: ")
                    .append(
                        if (systemService != null && systemService.adapter != null) systemService.adapter.isEnabled else "",
                    ).toString(),
            )
            remoteDevice = null
        }
        if (remoteDevice != null) {
            // Auto-connect and direct connect are exclusive. The early return keeps a second
            // launch from happening.
            if (autoConnect) {
                (stateHolder.Z as CoroutineScope).launch {
                    stateHolder.autoConnectDevice(remoteDevice)
                }
                return
            }
            (stateHolder.Z as CoroutineScope).launch {
                stateHolder.connectDevice(remoteDevice)
            }
        }
    }

    /**
     * Calls are ignored while the flow already shows Disconnected or Disconnecting, so the first
     * reason passed during a disconnect is the one kept.
     */
    fun disconnectEnqueue(reason: Int) {
        DalnoraUiHelpers.logDebug("yw.i", "disconnectEnqueue " + HashCombiner.reasonName(reason))
        if ((stateHolder.Y as StateFlow<*>).value !is DisconnectedState &&
            (stateHolder.Y as StateFlow<*>).value !is DisconnectingState
        ) {
            disconnectReason = reason
            (stateHolder.Z as CoroutineScope).launch {
                AutoConnectLambda(stateHolder).disconnectDalnora()
            }
        }
    }

    /**
     * Auto-connect is cancelled in every case, and a disconnect with reason 1 is queued unless the
     * link is already down. The state collector from init is cancelled last, so later state
     * changes are no longer handled.
     */
    fun disconnectEnqueueAndCleanup() {
        DalnoraUiHelpers.logDebug("yw.i", "disconnectEnqueueAndCleanup")
        DalnoraUiHelpers.logDebug("yw.i", "cancelAutoConnect")
        (stateHolder.Z as CoroutineScope).launch {
            AutoConnectLambda(stateHolder).cancelAutoConnect()
        }
        if ((stateHolder.Y as StateFlow<*>).value !is DisconnectedState) {
            // On hardware before revision 5, a main connection is dropped through the
            // configuration handler before the generic disconnect is queued.
            if (mainConnected && !config.isHardwareRevisionV5OrNewer()) {
                val configHandler = getProfile(Phase.CONFIGURATION) as ConfigHandler?
                configHandler?.dropConnection()
            }
            disconnectEnqueue(1)
        }
        (stateHolder.k0 as Job?)?.cancel(null)
        stateHolder.k0 = null
    }

    fun getProfile(phase: Phase): ProtocolHandler? {
        synchronized(profileMap) {
            return profileMap[phase]
        }
    }

    /**
     * Pairing needs config.mode to be null. For revision 5 or newer, the address must also be
     * among the valid bonded devices. For example, a V5 unit with null mode that is not bonded
     * returns false.
     */
    fun isPairingAllowed(): Boolean {
        if (config.mode == null) {
            if (config.isHardwareRevisionV5OrNewer()) {
                val bondedDevices = context.getValidBondedDevices()
                if (bondedDevices == null || !bondedDevices.contains(config.bluetoothAddress)) {
                    return false
                }
            }
            return true
        }
        return false
    }

    fun dispatchResponse(id: CharacteristicId, value: CharacteristicValue) {
        // Handlers are iterated over a copy, so the lock is not held while they run and map
        // changes during dispatch don't affect this loop.
        val list = synchronized(profileMap) { ArrayList(profileMap.values) }
        // Values from the Dalnora service UUID or characteristicUuidOne go to onStatus as their
        // first byte and need a non-empty value. All other values go to every handler's
        // onCommandResult.
        if (BleUuids.dalnoraServiceUuid != id.uuid && CharacteristicUuids.characteristicUuidOne != id.uuid) {
            for (profile in list) {
                profile.onCommandResult(id, value)
            }
        } else {
            for (profile in list) {
                profile.onStatus(value.bytes[0])
            }
        }
        val sync = dalnoraSync
        if (sync != null && CharacteristicUuids.characteristicUuidOne == id.uuid) {
            // dalnoraId is read before the launch, so the coroutine uses the value from dispatch
            // time.
            if (-29 == value.bytes[0].toInt()) {
                val dalnoraId = config.dalnoraId
                sync.userSession.launch { sync.onStatusEvent(dalnoraId) }
            }
        }
    }

    /**
     * The result name is used only for logging. Behaviour branches on FormatUtil.ordinal(result).
     */
    fun onPairResult(result: Int) {
        val resultName = when (result) {
            1 -> "SUCCESS"
            2 -> "FAILED"
            3 -> "AUTH_FAILED_UNPROVISIONED"
            4 -> "WRONG_OWNER_LOCKED"
            5 -> "WRONG_OWNER"
            6 -> "OWNER_OVERRIDE_WAITING_FOR_SHAKE"
            7 -> "OWNER_OVERRIDE_TIMEOUT"
            else -> "null"
        }
        DalnoraUiHelpers.logDebug("yw.i", "onPairResult " + resultName)
        overrideOwner = false
        if (isPairAsNew) {
            // Ordinals follow the result names above, from 0 (SUCCESS) to 6 (OWNER_OVERRIDE_TIMEOUT).
            when (FormatUtil.ordinal(result)) {
                0 -> {
                    // isPairAsNew is cleared before the session check, so a success without a
                    // pairing session still ends new-pairing mode.
                    isPairAsNew = false
                    val session = pairingSession
                    if (session != null) {
                        pairingSession = null
                        pairingRequest = null
                        val manager = session.target as ScheduledTaskManager
                        // The pending pairing task is cancelled and the pairing links are cleared
                        // before the device is possibly registered with the maintainer's links
                        // below.
                        manager.cancelPendingTask(this)
                        connectionTask = null
                        dalnoraSync = null
                        val maintainer = manager.connectionMaintainer as ConnectionMaintainer
                        DalnoraUiHelpers.logInfo("yw.n", "addDalnora $this")
                        val registry = maintainer.deviceRegistry
                        val chipolos = registry.entries
                        // For a duplicate, the entry is not overwritten, and pairingRequest,
                        // connectionTask and dalnoraSync stay null.
                        if (chipolos.containsKey(config.bluetoothAddress)) {
                            DalnoraUiHelpers.logAssertThrowable(
                                IllegalStateException("Adding newly paired Dalnora, but it's already on the main list."),
                                "yw.n",
                            )
                        } else {
                            pairingRequest = maintainer.actionQueue
                            connectionTask = maintainer.callbackRunner
                            dalnoraSync = maintainer.eventSink
                            chipolos[config.bluetoothAddress] = this
                            // The maintainer's cycle is scheduled only when this becomes the first
                            // registered device; later additions rely on the running cycle.
                            if (chipolos.size == 1) {
                                maintainer.scheduleCycle(100L)
                            }
                        }
                        // The address leaves the pairing list whether or not the registry already
                        // held it.
                        manager.pairingChipolos.remove(config.bluetoothAddress)
                        val scanner = manager.subscriber as PairingSubscriber?
                        if (scanner != null && config.getSerialOrId() == scanner.config.getSerialOrId()) {
                            manager.subscriber = null
                            val firmwareMajor = config.getFirmwareMajor()
                            if (config.getHardwareRevision() < 5) {
                                // Example: hardware revision 4 with firmware major 9 and no
                                // firmwareVersionInfo gives a build of 0, so the missing build is
                                // logged. Major 0 is logged whatever the build.
                                if (firmwareMajor == 0 ||
                                    (firmwareMajor >= 9 && (config.firmwareVersionInfo?.build ?: 0) == 0)
                                ) {
                                    Logger2.logWithCaller(
                                        5,
                                        null,
                                        Exception(
                                            "Paired new Dalnora, but did not get fwBuild. [hwRev = ${config.hardwareRevision}, fwVersion = ${config.firmwareVersionInfo}]",
                                        ),
                                    )
                                }
                            }
                            // trySend does not suspend. If the channel cannot take the value, it
                            // is not delivered.
                            scanner.results.trySend(SuccessState(config))
                        }
                        maintainer.onDelayedRetry()
                    }
                }
                // FAILED and OWNER_OVERRIDE_TIMEOUT complete the pairing task with outcome 1.
                1, 6 -> {
                    val session = pairingSession
                    if (session != null) {
                        (session.target as ScheduledTaskManager).completeTask(this, 1)
                    }
                }
                // AUTH_FAILED_UNPROVISIONED, WRONG_OWNER_LOCKED and WRONG_OWNER complete the task
                // with outcome 2.
                2, 3, 4 -> {
                    val session = pairingSession
                    if (session != null) {
                        (session.target as ScheduledTaskManager).completeTask(this, 2)
                    }
                }
                // WAITING_FOR_SHAKE keeps pairing open: the pending task is cancelled, the manager
                // is told a shake is required and a matching subscriber shows the shake prompt.
                5 -> {
                    val session = pairingSession
                    if (session != null) {
                        val manager = session.target as ScheduledTaskManager
                        manager.cancelPendingTask(this)
                        manager.requireShake(this)
                        val scanner = manager.subscriber as PairingSubscriber?
                        if (scanner != null && config.getSerialOrId() == scanner.config.getSerialOrId()) {
                            scanner.shakePrompt()
                        }
                    }
                }
                else -> {}
            }
        } else {
            // For a plain connection, FAILED, AUTH_FAILED_UNPROVISIONED, WRONG_OWNER_LOCKED and
            // WRONG_OWNER disconnect with reason 2. AUTH_FAILED_UNPROVISIONED also notifies the
            // listener first, and the other results are ignored.
            if (!isRePair) {
                val ordinal = FormatUtil.ordinal(result)
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3 && ordinal != 4) {
                            return
                        }
                    } else {
                        connectionListener.onUnprovisioned(this)
                    }
                }
                disconnectEnqueue(2)
                return
            }
            // During a re-pair, success only ends re-pair mode. Every other known ordinal from 1
            // to 6 disconnects with reason 2.
            when (FormatUtil.ordinal(result)) {
                0 -> isRePair = false
                1, 2, 4 -> disconnectEnqueue(2)
                3, 5, 6 -> disconnectEnqueue(2)
                else -> {}
            }
        }
    }

    /**
     * The removed handler is only dropped from the map; it gets no call here.
     */
    fun removeProfile(phase: Phase) {
        val profile = getProfile(phase)
        DalnoraUiHelpers.logDebug("yw.i", "removeProfile $phase old profile $profile")
        if (profile != null) {
            synchronized(profileMap) {
                profileMap.remove(phase)
            }
        }
    }

    /**
     * Only write errors reach the callback. A successful write is not reported through it. Without
     * a V5 configuration handler, the callback gets an IllegalStateException straight away.
     */
    fun setConnectionInterval(callback: CompletionCallback) {
        val profile = getProfile(Phase.CONFIGURATION)
        if (profile is ConfigHandlerV5) {
            val onWritten: (Exception?) -> Unit = { error ->
                if (error != null) {
                    callback.onError(error)
                }
            }
            DalnoraUiHelpers.logDebug("jx.h", "Writing connection interval.")
            // The packet has type 21 and a two-byte payload, and is encoded with x3_2.I before
            // being written to the config characteristic.
            val packet = HlvPacket(21.toByte(), byteArrayOf(1, 184.toByte()))
            profile.transport.write(
                CharacteristicKeys.configCharacteristic,
                CharacteristicValue(x3_2.I(packet)),
            ) { error -> onWritten(error) }
            return
        }
        DalnoraUiHelpers.logError("yw.i", "setConnectionInterval: ConfigurationProfileV5 not found.")
        callback.onError(IllegalStateException("ConfigurationProfileV5 not found."))
    }

    fun setConnectionStage(stage: Int) {
        DalnoraUiHelpers.logDebug("yw.i", "setConnectionStage: " + HashMixer.stageName(stage))
        // The stage is stored in connectionData's b field and shows up in toString through
        // connectionData.
        connectionData.b = stage
    }

    /**
     * Passing null clears the state without further calls. A non-null state gets this connection
     * in Y and the config in Z before B() is invoked.
     */
    fun setState(newState: a0_2?) {
        DalnoraUiHelpers.logDebug("yw.i", "setState $newState old state: $state")
        state = newState
        if (newState != null) {
            newState.Y = this
            newState.Z = config
            newState.B()
        }
    }

    /**
     * The null check and reset keep unregisterReceiver from being called for a receiver that is
     * not registered, which Android rejects with an IllegalArgumentException.
     */
    fun unregisterPairingReceiver() {
        val receiver = pairingRequestReceiver
        if (receiver != null) {
            b_2.p0("BleDalnora -> pairingRequestFilter")
            context.unregisterReceiver(receiver)
            pairingRequestReceiver = null
        }
    }

    /**
     * The secret goes out as a single packet of type 48 in a list encoded by x3_2.J. The write
     * result is handed to an UnpairController built with these bytes and the observer. Without a
     * V5 configuration handler, the observer is told of an IllegalStateException at once.
     */
    fun writeSecret(bytes: ByteArray, observer: FailureObserver) {
        val profile = getProfile(Phase.CONFIGURATION)
        if (profile is ConfigHandlerV5) {
            val onWritten = UnpairController(this, bytes, observer)
            DalnoraUiHelpers.logDebug("jx.h", "Writing secret.")
            val list = ArrayList<HlvPacket>()
            list.add(HlvPacket(48.toByte(), bytes))
            profile.transport.write(
                CharacteristicKeys.configCharacteristic,
                CharacteristicValue(x3_2.J(list)),
            ) { error -> onWritten.onResult(error) }
            return
        }
        DalnoraUiHelpers.logError("yw.i", "writeSecret: ConfigurationProfileV5 not found.")
        observer.onFailure(this, IllegalStateException("ConfigurationProfileV5 not found."))
    }

    override fun toString(): String {
        // The map is copied under the lock so that printing it cannot race with addProfile or
        // removeProfile.
        val map = synchronized(profileMap) { HashMap(profileMap) }
        return Formatting.appendFlag(
            StringBuilder("BleDalnora {config=").append(config).append(", isPairAsNew=").append(isPairAsNew)
                .append(", isRePair=").append(isRePair).append(", state=").append(state)
                .append(", connectionData=").append(connectionData).append(", profileMap=").append(map)
                .append(", overrideOwner=").append(overrideOwner).append(", mainConnected="),
            mainConnected,
            '}',
        )
    }

    companion object {
        const val NONE = 0
    }
}
