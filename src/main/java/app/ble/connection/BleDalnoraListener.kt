/*
 * Bridges BLE connection callbacks to the app's device model and exposes the BLE operations the
 * rest of the app calls. Construction wires one ConnectionRegistry, a main-looper Handler and a
 * shared callback adapter into ConnectionMaintainer, ScheduledTaskManager, UnpairController and
 * RePairManager, so they all work on the same set of connections. The attribute and shake
 * callbacks map a connection's config to a Dalnora through dalnoraManager's repository, update its
 * fields, notify deviceUpdater and post events on the event bus. The outgoing calls (initDalnora,
 * setOptions, unpairDalnora, stopFindChipolos) look a connection up by Bluetooth address and hand
 * the work to the maintainer or the pairing manager.
 */
package app.ble.connection

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.a0_2
import androidx.appcompat.app.z_2
import androidx.lifecycle.j1_2
import analytics.AnalyticsAdapter
import app.async2.TaggedDelegate
import app.ble.config.BleDalnoraConfig
import app.ble.config.BleDalnoraManager
import app.device2.ConfigHandler
import app.device2.Phase
import app.ble.unpair.UnpairController
import app.bonding.BondStateTracker
import app.dalnora.connection.DelayedRemovalTracker
import app.dalnora.connection.Dalnora
import app.dalnora.connection.DalnoraModel
import app.dalnora.connection.DeviceManager
import app.dalnora.core.DispatchHolder
import devicestate.BatteryChargingState
import app.dalnora.entity.DalnoraSettings
import app.device.DeviceType as DalnoraType
import app.dalnora.entity.DalnoraUnusableState
import devicestate.ConnectionInterval
import app.dalnora.events.ConnectionEvent
import app.dalnora.events.ShakeAndFindEvent
import events.DalnoraBatteryChargingError as ChargingErrorEvent
import events.DalnoraBatteryChargingStart as ChargingStartedEvent
import app.dalnora.connection.reportBatteryLevel
import app.dalnora.connection.reportBatteryVoltage
import app.ralbemex.DalnoraBleController
import app.bluetooth.DalnoraScanner
import app.data.connection.ConnectionManager
import camera.FormatUtil
import app.lifecycle3.ScheduledTaskManager
import app.logging.DalnoraUiHelpers
import app.logging.Logger2 as DebugLog
import registry.ConnectionRegistry
import app.cydavex.StartOrStopCydaVexCommand
import names.HashCombiner
import app.storage.KeyValueStoreHolder
import app.tasks.TaskDispatcher
import app.text.StringHelpers
import app.util3.AppHelpers
import com.google.android.gms.internal.measurement.z3_2
import kotlinx.coroutines.channels.SendChannel
import source.ChipoloEventSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import no.nordicsemi.android.support.v18.scanner.b_2
import java.util.Date
import java.util.HashMap

/**
 * Receives callbacks from each BleDalnora connection and applies them to the matching Dalnora held
 * by dalnoraManager. Callbacks for chipolos with no id, or with an id the repository does not
 * know, are dropped.
 */
class BleDalnoraListener(
    val context: Context,
    dispatchHolder: DispatchHolder,
    bleManager: ConnectionManager,
    scanner: DalnoraScanner,
    bondTracker: BondStateTracker,
    val dalnoraManager: DeviceManager,
) : BleDalnoraManager, ConnectionObserver {

    /**
     * The event listener of the connections: the service of [eventDispatcher], the gateway every
     * connection reports its disconnect and connect statistics to (ConnectionCallback).
     */
    inner class EventListenerHolder {
        /**
         * Reads and writes go straight through to eventDispatcher.service, so the holder keeps no
         * state of its own; the getter yields null while no service is set.
         */
        var eventListener: app.dalnora.connection.ConnectionEventHandler?
            get() = eventDispatcher.service as app.dalnora.connection.ConnectionEventHandler?
            set(value) {
                eventDispatcher.service = value
            }
    }

    @Suppress("ConstPropertyName")
    companion object {
        /**
         * The value is the interface's fully qualified class name plus ".DEBUG", for example
         * "app.ble.config.BleDalnoraManager.DEBUG".
         */
        @JvmField
        val receiverAction: String = BleDalnoraManager::class.java.name + ".DEBUG"

        /**
         * Always writes a warning to the log; with a non-null builder it also appends "BLE: msg"
         * and a newline, so dumpState can gather a text copy of what it logs.
         */
        @JvmStatic
        fun log(sb: StringBuilder?, msg: String) {
            DalnoraUiHelpers.logWarn("yw.j", msg)
            sb?.append("BLE: $msg\n")
        }
    }

    /**
     * Entries are keyed by Bluetooth address, as initDalnora shows. The same registry instance is
     * handed to the maintainer and the unpair controller, so all three see one map.
     */
    val connectionRegistry: ConnectionRegistry = ConnectionRegistry().apply { entries = HashMap() }
    val receiver: z_2 = z_2(this, 8)
    val eventDispatcher = AnalyticsAdapter()
    /** Where the connections' statistics events go (SwitchingProvider id 116 sets the listener). */
    val callbackHolder = EventListenerHolder()
    val connectionMaintainer: ConnectionMaintainer
    val pairingManager: ScheduledTaskManager
    val unpairController: UnpairController
    val rePairManager: RePairManager

    init {
        // This single main-looper Handler is passed to the callback adapter, the maintainer and
        // the pairing manager, so their posted work shares one thread.
        val serialPort = Handler(Looper.getMainLooper())
        val callbackAdapter = j1_2(context, serialPort, dispatchHolder, this, eventDispatcher, 29)
        // The maintainer has to exist before the other three components, because each of them
        // takes it as a constructor argument.
        val connectionMaintainer = ConnectionMaintainer(context, connectionRegistry, bleManager, serialPort, this, callbackAdapter, bondTracker)
        this.connectionMaintainer = connectionMaintainer
        pairingManager = ScheduledTaskManager(context, serialPort, connectionMaintainer, scanner, callbackAdapter)
        // The controller gets the same maintainer and registry by property assignment, not through
        // a constructor.
        val dalnoraAddrProvider = UnpairController()
        dalnoraAddrProvider.connectionMaintainer = connectionMaintainer
        dalnoraAddrProvider.connectionRegistry = connectionRegistry
        unpairController = dalnoraAddrProvider
        rePairManager = RePairManager(connectionMaintainer, callbackAdapter)
    }

    /**
     * Only config kinds 2 (charging state) and 3 (connection interval) are handled here. Any other
     * kind, a config with no dalnoraId, or an id the repository does not know ends the call
     * without effect.
     */
    override fun onDataReceived(dalnora: BleDalnora, attribute: Int, value: Any?) {
        DalnoraUiHelpers.logDebug("yw.j", "onAttributeChanged ${StringHelpers.attributeName(attribute)} $value ${dalnora.config}")
        val config: BleDalnoraConfig = dalnora.config
        val deviceUpdater = dalnoraManager.deviceUpdater
        val dalnoraId: DalnoraId = config.dalnoraId ?: return
        val find: Dalnora? = dalnoraManager.dalnoraRepository.getDalnora(dalnoraId.longId)
        if (find == null) {
            DalnoraUiHelpers.logWarn("r40.o", "onBleAttributeChanged unknown dalnora " + config)
            return
        }
        when (FormatUtil.attributeKind(attribute)) {
            2 -> {
                // A report equal to the stored state changes nothing, so repeated identical values
                // neither notify nor post events.
                if (value is BatteryChargingState && find.chargingState != value) {
                    DalnoraUiHelpers.logDebug("r40.o", "Charging status changed: $value for $find")
                    find.chargingState = value
                    dalnoraManager.database.G(find)
                    deviceUpdater.notifyChanged(find)
                    // PluggedCharging posts a start event and Error posts an error event. Every
                    // other new state is only stored and notified.
                    if (value == BatteryChargingState.PluggedCharging) {
                        dalnoraManager.postEvent(ChargingStartedEvent(Date(), DalnoraId(find.itemId)))
                        return
                    }
                    if (value == BatteryChargingState.Error) {
                        dalnoraManager.postEvent(ChargingErrorEvent(Date(), DalnoraId(find.itemId)))
                    }
                }
            }
            3 -> {
                // Unlike a charging change, an interval change is only notified and is not passed
                // to database.G.
                if (value is ConnectionInterval && value != find.connectionInterval) {
                    DalnoraUiHelpers.logDebug("r40.o", "Connection interval changed: $value for $find")
                    find.connectionInterval = value
                    deviceUpdater.notifyChanged(find)
                }
            }
            else -> {}
        }
    }

    /**
     * The dalnora is marked unusable as RemovedFromFindHub, but only when a sessionReporter is
     * present.
     */
    override fun onUnprovisioned(dalnora: BleDalnora) {
        DalnoraUiHelpers.logDebug("yw.j", "onDalnoraUnprovisioned ${dalnora.config}")
        val config: BleDalnoraConfig = dalnora.config
        // With no sessionReporter this callback does nothing beyond the debug log.
        val dalnoraStateListener: TaggedDelegate? = dalnoraManager.sessionReporter
        if (dalnoraStateListener != null) {
            val dalnoraId: DalnoraId = config.dalnoraId
            val unusableState = DalnoraUnusableState.RemovedFromFindHub

            if (DebugLog.isLoggable(3)) {
                DebugLog.logWithCaller(3, "Dalnora became unusable due to becoming unprovisioned: [${dalnoraId}], $unusableState", null)
            }

            (dalnoraStateListener.target as DalnoraBleController).updateBleConfig(dalnoraId, unusableState)
        }
    }

    /**
     * Each line is logged and, when sb is non-null, copied into sb: first the maintainer state,
     * then every registered connection, then every pairing entry.
     */
    fun dumpState(sb: StringBuilder?) {
        log(sb, "debugDump")
        val maintainer: ConnectionMaintainer = this.connectionMaintainer
        DalnoraUiHelpers.logWarn("yw.n", "state: " + HashCombiner.stateName(maintainer.state))
        if (sb != null) {
            sb.append("yw.n")
            sb.append(": state: ")
            sb.append(HashCombiner.stateName(maintainer.state))
            sb.append("\n")
        }
        log(sb, "bleChipolos:")
        for (dalnora in connectionRegistry.entries.values) {
            log(sb, " $dalnora")
        }
        val pairingManager: ScheduledTaskManager = this.pairingManager
        DalnoraUiHelpers.logWarn("uo.a", "bleChipolosPairing:")
        if (sb != null) {
            sb.append("uo.a").append(": ").append("bleChipolosPairing:").append("\n")
        }
        // The cast assumes pairingChipolos is a HashMap; only its values are listed.
        for (dalnora in (pairingManager.pairingChipolos as HashMap<*, *>).values) {
            val line = " $dalnora"
            DalnoraUiHelpers.logWarn("uo.a", line)
            if (sb != null) {
                sb.append("uo.a").append(": ").append(line).append("\n")
            }
        }
    }

    /**
     * Handles config kinds 0, 1, 4, 5 and 6; any other kind, a missing id or an unknown dalnora
     * returns without effect.
     */
    override fun onWriteResult(dalnora: BleDalnora, attribute: Int, value: Int) {
        DalnoraUiHelpers.logDebug("yw.j", "onAttributeChanged ${StringHelpers.attributeName(attribute)} $value ${dalnora.config}")
        val config: BleDalnoraConfig = dalnora.config
        val isDebugLoggable: Boolean = DebugLog.isLoggable(3)

        val batteryReader: DelayedRemovalTracker = dalnoraManager.batteryReader
        val eventBus = dalnoraManager.eventBus
        val dalnoraId: DalnoraId = config.dalnoraId ?: return
        val find: Dalnora? = dalnoraManager.dalnoraRepository.getDalnora(dalnoraId.longId)
        if (find == null) {
            DalnoraUiHelpers.logWarn("r40.o", "onBleAttributeChanged unknown dalnora " + config)
            return
        }
        when (FormatUtil.attributeKind(attribute)) {
            0 -> {
                val manager: DeviceManager = batteryReader.service
                // The level is passed to reportBatteryLevel before the range check, so
                // out-of-range values are still reported even though they are not stored.
                batteryReader.scope.launch { batteryReader.reportBatteryLevel(find, value) }
                // Only values inside LEVEL_RANGE are stored and notified; values outside it are
                // only logged.
                if (value in DelayedRemovalTracker.LEVEL_RANGE) {
                    if (isDebugLoggable) {
                        DebugLog.logWithCaller(3, "Battery level reported for: ${find.name}, old: ${find.batteryLevel}, new: $value", null)
                    }
                    find.batteryLevel = value
                    manager.database.G(find)
                    manager.deviceUpdater.notifyChanged(find)
                    return
                }
                if (isDebugLoggable) {
                    DebugLog.logWithCaller(3, "Battery level reported for: ${find.name}, but has an invalid value: $value", null)
                }
            }
            1 -> {
                // toShort keeps the low 16 bits of the Int, so for example 70000 becomes 4464
                // before the range check.
                val voltage: Short = value.toShort()
                val manager: DeviceManager = batteryReader.service
                // While the dalnora is PluggedCharging, no voltage is passed to
                // reportBatteryVoltage, but the range check and storing below still run.
                if (find.chargingState != BatteryChargingState.PluggedCharging) {
                    batteryReader.scope.launch { batteryReader.reportBatteryVoltage(find, voltage) }
                }
                if (voltage.toInt() in DelayedRemovalTracker.VOLTAGE_RANGE) {
                    if (isDebugLoggable) {
                        DebugLog.logWithCaller(3, "Battery voltage reported for: ${find.serialNumber}, old: ${find.batteryLevel}, new: ${voltage.toInt()}", null)
                    }
                    // An in-range voltage is stored in batteryLevel, the same field kind 0 writes.
                    find.batteryLevel = voltage.toInt()
                    manager.database.G(find)
                    manager.deviceUpdater.notifyChanged(find)
                    return
                }
                if (isDebugLoggable) {
                    DebugLog.logWithCaller(3, "Battery voltage reported for: ${find.name}, but has an invalid value: ${voltage.toInt()}", null)
                    return
                }
            }
            4 -> {
                // isRinging is true only for the value 1, and every report of this kind clears
                // isSecure.
                find.isRinging = value == 1
                find.isSecure = false
                dalnoraManager.deviceUpdater.notifyChanged(find)
            }
            5 -> {
                // Values 0, 1 and -1 post ConnectionEvent codes 1, 3 and 4. Any other value posts
                // nothing.
                if (value == 0) {
                    eventBus.post(ConnectionEvent(1, 0, find))
                }
                if (value == 1) {
                    // The dalnora is refreshed and saved before the event, so listeners observe
                    // the stored state.
                    find.updateFromBleConfig(find.bleDalnoraConfig, dalnoraManager.pendingMap)
                    dalnoraManager.database.G(find)
                    eventBus.post(ConnectionEvent(3, 0, find))
                }
                if (value == -1) {
                    eventBus.post(ConnectionEvent(4, 0, find))
                }
            }
            6 -> {
                // Unlike kind 5, this kind passes the raw value as the event's second argument.
                eventBus.post(ConnectionEvent(2, value, find))
            }
            else -> {}
        }
    }

    fun stopFindChipolos() {
        val pairingManager: ScheduledTaskManager = this.pairingManager
        DalnoraUiHelpers.logInfo("uo.a", "findChipolosStop")
        val scanner = pairingManager.scanner as DalnoraScanner
        // The scan job is checked, cancelled and cleared while holding the scanner's monitor, so
        // code that also synchronizes on this scanner never sees a cancelled job still set.
        synchronized(scanner) {
            val scanJob: Job? = scanner.scanJob
            if (scanJob != null) {
                scanJob.cancel(null)
                scanner.scanJob = null
            }
        }
        (pairingManager.connectionMaintainer as ConnectionMaintainer).onFindStopped()
    }

    fun findConnection(config: BleDalnoraConfig): BleDalnora? {
        // Returns null when no connection is registered under the config's Bluetooth address.
        return connectionRegistry.find(config.bluetoothAddress)
    }

    override fun onReady(dalnora: BleDalnora) {
        DalnoraUiHelpers.logDebug("yw.j", "onMainConnected ${dalnora.config}")
        // onReady reports code 2 and onBleConnecting reports code 3 through the same
        // onBleConnectionChanged call; initDalnora replays them in the order 3 then 2.
        dalnoraManager.onBleConnectionChanged(dalnora.config, 2)
    }

    override fun onByteReceived(dalnora: BleDalnora, shakeInByte: Byte) {
        DalnoraUiHelpers.logDebug("yw.j", "onShakeAndFind ${dalnora.config}")
        val config: BleDalnoraConfig = dalnora.config
        // Only byte 1 counts as a plain shake, so for example 0 or 2 is treated as a shake in
        // selfie mode.
        val isShakeInSelfieMode: Boolean = shakeInByte != 1.toByte()

        val bleManager: BleDalnoraListener = dalnoraManager.bleManager
        val dalnoraIdHolder: DalnoraId? = config.dalnoraId
        if (dalnoraIdHolder == null) {
            return
        }
        val find: Dalnora? = dalnoraManager.dalnoraRepository.getDalnora(dalnoraIdHolder.longId)
        if (find == null) {
            DalnoraUiHelpers.logWarn("r40.o", "onBleShakeAndFind unknown dalnora $config")
            return
        }
        DalnoraUiHelpers.logDebug("r40.o", "isShakeInSelfieMode: $isShakeInSelfieMode dalnora.isSelfieMode() ${find.lostMode}")
        // Here lostMode is the dalnora-side flag the debug log prints as selfie mode, checked
        // against the shake type.
        if (!isShakeInSelfieMode && !find.lostMode) {
            val productId: DalnoraProductId = find.productId
            val modelName: String? = find.nickname
            val bleConfig = find.bleDalnoraConfig
            // Without a bleDalnoraConfig the model lookup uses revision 4.
            val revision = if (bleConfig != null) bleConfig.getHardwareRevision() else 4
            // A dalnora whose model is not SHAKE and whose flags have bit 0x80 set ignores a plain
            // shake, for example flags 0x81 gives 0x81 and 0x80 = 128. Such a shake returns before
            // ShakeAndFindEvent is posted.
            if (z3_2.W(productId, modelName, revision) != DalnoraModel.SHAKE && (find.flags and 0x80) == 128) {
                return
            }
            // A plain shake rings the phone.
            val taskDispatcher: TaskDispatcher = dalnoraManager.cacheTracker
            val dalnoraId = DalnoraId(find.itemId)
            val eventSource = taskDispatcher.target as ChipoloEventSource
            val findHubClient = taskDispatcher.argument as SendChannel<Any?>
            val keyValueStoreHolder = eventSource.featureUsage as KeyValueStoreHolder
            val today = Date()
            // The feature-use time is stored before the command is sent, and the plain-shake path
            // returns without posting ShakeAndFindEvent.
            keyValueStoreHolder.keyValueSource.putDate("feature_used_at_ring_your_phone", today)
            b_2.y(findHubClient, StartOrStopCydaVexCommand(dalnoraId))
            dalnoraManager.deviceUpdater.notifyListeners()
            return
        }
        // Mismatched cases skip both branches and only post ShakeAndFindEvent, for example a
        // selfie shake while the dalnora's selfieMode is off.
        if (isShakeInSelfieMode && find.lostMode) {
            val modelName: String? = find.nickname
            val modelLookup: DalnoraType? = if (modelName != null) AppHelpers.findByHardwareRevision(modelName) else null
            val firmwareVersion: DalnoraSettings = find.firmwareVersion
            val major = firmwareVersion.versionMajor
            // Older firmware needs selfie mode toggled off and on again.
            if ((modelLookup == DalnoraType.EKSTER_KEY || modelLookup == DalnoraType.EKSTER_CARD) && major <= 62 ||
                major < 62 && firmwareVersion.versionMinor < 5
            ) {
                find.lostMode = false
                find.updateBleConfigFlags()
                // Each flag change is followed by setOptions, so the connection receives both the
                // off state and the on state.
                bleManager.setOptions(find.bleDalnoraConfig)
                find.lostMode = true
                find.updateBleConfigFlags()
                bleManager.setOptions(find.bleDalnoraConfig)
            }
        }

        dalnoraManager.eventBus.post(ShakeAndFindEvent(DalnoraId(find.itemId)))
    }

    /**
     * For a dalnora that is already registered and main-connected, the connecting and ready
     * callbacks are replayed. That way, callers get the current state even though no new
     * connection is made.
     */
    fun initDalnora(config: BleDalnoraConfig) {
        val connectionMaintainer: ConnectionMaintainer = this.connectionMaintainer
        val dalnoraEvents: BleDalnoraListener = connectionMaintainer.dalnoraEvents
        DalnoraUiHelpers.logInfo("yw.n", "initDalnora $config")

        val registry: ConnectionRegistry = connectionMaintainer.deviceRegistry
        val dalnoraAddr = config.bluetoothAddress
        val dalnora: BleDalnora? = registry.find(dalnoraAddr)
        val connectedMap = registry.entries

        if (dalnora != null) {
            DalnoraUiHelpers.logInfo("yw.n", "Dalnora already registered with ConnectionMaintainer.")
            // reportConnected runs for an existing entry too. An entry that is not main-connected
            // gets nothing more, so no callbacks are replayed for it.
            connectionMaintainer.reportConnected(dalnora)
            if (dalnora.mainConnected) {
                dalnoraEvents.onBleConnecting(dalnora)
                dalnoraEvents.onReady(dalnora)
                return
            }
        } else {
            // A revision of 0 only logs an exception; the dalnora is still created and registered.
            if (config.getHardwareRevision() == 0) {
                DalnoraUiHelpers.logWarnThrowable(Exception("Protocol unknown at init. $config"), "yw.n")
            }
            val newDalnora = connectionMaintainer.viewModel.createDalnora(config, null)
            // The action queue, callback runner and event sink are wired in before the dalnora
            // enters the map.
            newDalnora.pairingRequest = connectionMaintainer.actionQueue
            newDalnora.connectionTask = connectionMaintainer.callbackRunner
            newDalnora.dalnoraSync = connectionMaintainer.eventSink
            connectedMap[config.bluetoothAddress] = newDalnora

            connectionMaintainer.reportConnected(newDalnora)

            // Only the first registered dalnora starts the cycle, 100 ms later. Later additions
            // rely on the cycle that is already running.
            if (connectedMap.size == 1) {
                connectionMaintainer.scheduleCycle(100L)
            }
        }
    }

    fun onBleConnecting(dalnora: BleDalnora) {
        val config: BleDalnoraConfig = dalnora.config
        DalnoraUiHelpers.logDebug("yw.j", "onBleConnecting $config")
        dalnoraManager.onBleConnectionChanged(config, 3)
    }

    /**
     * The five option fields are copied onto the registered connection's own config. A config with
     * no registered connection is ignored without any error.
     */
    fun setOptions(config: BleDalnoraConfig) {
        DalnoraUiHelpers.logInfo("yw.j", "setOptions $config")

        val dalnora: BleDalnora? = findConnection(config)

        if (dalnora != null) {
            val bleConfig: BleDalnoraConfig = dalnora.config
            bleConfig.doubleClickDisabled = config.doubleClickDisabled
            bleConfig.selfieMode = config.selfieMode
            bleConfig.shakeAndFindEnabled = config.shakeAndFindEnabled
            bleConfig.ringLedEnabled = config.ringLedEnabled
            bleConfig.mode = config.mode
            val state: a0_2? = dalnora.state
            if (state != null) {
                state.C()
            }
        }
    }

    fun unpairDalnora(config: BleDalnoraConfig) {
        val unpairController: UnpairController = this.unpairController
        DalnoraUiHelpers.logInfo("xe.o3", "unpairDalnora $config")
        // With no connection registered under the address, nothing is logged past this point and
        // the unpair callback is never invoked.
        val dalnora: BleDalnora? = (unpairController.connectionRegistry as ConnectionRegistry).find(config.bluetoothAddress)
        if (dalnora != null) {
            // Both outcomes go through this callback, so onUnpairFinished receives the connection
            // and whether the unpair succeeded.
            val onUnpaired = ControlCallback { success -> unpairController.onUnpairFinished(dalnora, success) }
            DalnoraUiHelpers.logDebug("yw.i", "unpair")
            val configService = dalnora.getProfile(Phase.CONFIGURATION) as ConfigHandler?
            if (dalnora.mainConnected && configService != null) {
                // The V4 handler (revision 4) and the V5 handler each send their own unpair command.
                configService.unpair(onUnpaired)
                return
            }
            // If the dalnora is not main-connected or has no configuration handler, failure is
            // reported at once.
            onUnpaired.notifyObserver(false)
        }
    }
}
