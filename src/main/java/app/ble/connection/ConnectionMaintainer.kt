/*
 * Keeps registered Bluetooth LE devices connected by running an integer state machine.
 * dispatchStateAction maps the stored state through FormatUtil.ordinal and runs the step for the
 * given action. Most steps store a new state and arm cycleTimer through scheduleCycle so that a
 * later cycle comes back in. Steps read the devices in deviceRegistry, enqueue connects or pending
 * reconnects, start scans through scanController, and lengthen connectRetryDelay as a backoff.
 * removeDevice and reportConnected hand per-device changes to deviceRepository coroutines, and an
 * emptied registry puts the machine back to state 1.
 */
package app.ble.connection

import android.content.Context
import android.os.Handler
import androidx.appcompat.app.z_2
import androidx.lifecycle.j1_2
import app.ralbemex.DalnoraBleBinder
import bluetooth.BluetoothAddress
import app.bonding.BondStateTracker
import camera.FormatUtil
import camera.LifecycleHost
import app.ui.carousel.DeferredAction
import ble.commands.AutoConnectLambda
import compat.CompatCallback
import app.ble.config.BleDalnoraConfig
import app.coroutines.StateMachineCoroutine
import app.devices.ScanSuspendLambda
import app.bonding.state.ConnectedState
import kotlinx.coroutines.Dispatchers
import app.ble2.BleTransport as BleExtra
import app.ble2.GattTransport as BleExtraOther
import app.flow2.ColorSyncCoroutine
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ble.connection.ConnectionObserver as ConnectionEventListener
import app.discovery.ChildLocator
import logging.AppLog
import names.HashCombiner
import outofrange.LambdaDispatcher
import registry.ConnectionRegistry
import app.data.connection.ConnectionManager
import session.SessionCoroutine
import app.util7.SharedHelpers
import app.dispatch3.TaskRunner
import timer.CycleTimer
import app.util.AppHelpers
import watchdog.ScanWatchdog
import java.util.concurrent.Executors

class ConnectionMaintainer(val context: Context, val deviceRegistry: ConnectionRegistry, val scanController: ConnectionManager, val discoveryHandler: Handler, @JvmField val dalnoraEvents: BleDalnoraListener, val viewModel: j1_2, val deviceRepository: BondStateTracker) {
    /**
     * Raw state value. dispatchStateAction branches on FormatUtil.ordinal of it, while
     * onDelayedRetry compares the raw value with 8. It starts at 1, the same value removeDevice
     * restores when the registry empties.
     */
    @JvmField
    var state: Int = 1

    /**
     * Backoff delay in milliseconds. Branch 2 adds 10000 after each use, capped at 180000, and
     * branch 4 caps it at 120000. For example, 20000 gives a 20 s wait and then 30000 for the next
     * one. If it is at 180000 when branch 4 runs, it is used once, becomes 190000 and is cut back
     * to 120000.
     */
    @JvmField var connectRetryDelay: Int = 20000

    /**
     * In branches 0 and 7 of dispatchStateAction, true leads to state 2 and false to state 4. In
     * branch 1, true also cancels auto-connect on every registered device.
     */
    var isWlmEnabled: Boolean = false

    /** Seeded from PowerManager.isDeviceIdleMode at start, before the receiver delivers changes. */
    var isDeviceIdle: Boolean = false

    /** Set by AppDirector.setForeground whenever the app enters or leaves the foreground. */
    var inForeground: Boolean = false
    var connectionListener: ConnectionEventListener? = null

    var eventSink: DalnoraBleBinder? = null

    /**
     * Addresses that wait for a reconnect. disconnectPending walks the list and then empties it,
     * so each entry is handled at most once, whether or not its device is still registered.
     */
    val disconnectPendingAddresses: ArrayList<BluetoothAddress> = ArrayList<BluetoothAddress>()

    val actionQueue: ChildLocator = ChildLocator(2)

    val callbackRunner: DisconnectHandler = DisconnectHandler(this)
    val receiver: z_2 = z_2(this, 9)

    val scanRestartScheduler: ScanWatchdog = ScanWatchdog(context, deviceRegistry, discoveryHandler)

    /**
     * When true, branch 4 waits a fixed 5000 ms and resets connectRetryDelay to 20000 instead of
     * growing it. The same value is passed to each scan that startConnecting launches.
     */
    var fixedDelay: Boolean = false

    val cycleTimer: CycleTimer = CycleTimer(context, "net.dalnora.ble.ConnectionMaintainer.StateMachineCycle")

    init {
        cycleTimer.cancel()
    }

    /**
     * Only devices whose config reports hardware revision V5 or newer start a session coroutine on
     * the repository's app scope. A null dalnoraId logs an assertion and launches nothing.
     */
    fun reportConnected(device: BleDalnora) {
        val config = device.config
        if (config.isHardwareRevisionV5OrNewer()) {
            val deviceId = config.dalnoraId
            if (deviceId == null) {
                AppLog.logAssert("yw.n", "DalnoraId is null for $device")
            } else {
                val bluetoothAddress = config.bluetoothAddress
                val repository = deviceRepository
                CoroutineLauncher.launch(
                    repository.appScope, null, null, SessionCoroutine(repository, bluetoothAddress, deviceId, null, 2) as Function2<*, *, *>, 3
                )
            }
        }
    }

    /**
     * Enqueues a connect without the flag (false) for each listed address whose device is
     * registered and neither connected nor in ConnectedState. The list is then cleared, including
     * addresses whose device is gone.
     */
    fun disconnectPending() {
        val iterator = disconnectPendingAddresses.iterator()
        while (iterator.hasNext()) {
            val address = iterator.next() as BluetoothAddress
            val device = deviceRegistry.find(address)
            if (device != null) {
                val state = (device.stateHolder.Y as LifecycleHost).currentState()
                if (!state.isConnected() && state !is ConnectedState) {
                    device.connectEnqueue(false)
                }
            }
        }
        disconnectPendingAddresses.clear()
    }

    /**
     * Returns true as soon as one registered device is not connected and allows pairing.
     * startConnecting uses the same test to choose the addresses it scans for.
     */
    fun isAnyDisconnectedPairable(): Boolean {
        for (device in deviceRegistry.entries.values) {
            val state = (device.stateHolder.Y as LifecycleHost).currentState()
            if (!state.isConnected() && device.isPairingAllowed()) {
                return true
            }
        }
        return false
    }

    /**
     * The find scan of BleDalnoraListener.stopFindChipolos has ended: the maintainer's own cycle is run
     * again shortly, as after FG_OFF.
     */
    fun onFindStopped() {
        scheduleCycle(100L)
    }

    /**
     * The timer is cancelled before scheduling, so each call replaces the delay of an earlier call
     * that is still waiting. Each dispatchStateAction step that schedules its next cycle goes
     * through here.
     */
    fun scheduleCycle(delayMs: Long) {
        cycleTimer.cancel()
        cycleTimer.schedule(DeferredAction(this, 15), delayMs)
    }

    /**
     * For V5 or newer devices, a repository coroutine is started with the dalnoraId before the
     * device is dropped from the registry and disconnected and cleaned up.
     */
    fun removeDevice(deviceConfig : BleDalnoraConfig) {
        AppLog.logInfo("yw.n", "removeDalnora " + deviceConfig)
        val address = deviceConfig.bluetoothAddress
        val registry = deviceRegistry
        val device = registry.find(address)
        val activeDevices = registry.entries
        if (device != null) {
            val currentConfig = device.config
            if (currentConfig.isHardwareRevisionV5OrNewer()) {
                val deviceId = currentConfig.dalnoraId
                if (deviceId == null) {
                    AppLog.logAssert("yw.n", "DalnoraId is null for $deviceConfig")
                } else {
                    val repository = deviceRepository
                    CoroutineLauncher.launch(
                        repository.appScope,
                        null,
                        null,
                        StateMachineCoroutine(repository, deviceId, null, 27) as Function2<*, *, *>,
                        3
                    )
                }
            }
            activeDevices.remove(currentConfig.bluetoothAddress)
            device.disconnectEnqueueAndCleanup()
        }
        // This check also runs when the address was not found, so removing an unknown device still
        // resets the machine once the registry is empty.
        if (activeDevices.size == 0) {
            cycleTimer.cancel()
            scanController.disconnect()
            setState(1)
        }
    }

    /**
     * Does something only while the raw state equals 8, and then runs the next cycle after 1000
     * ms.
     */
    fun onDelayedRetry() {
        if (state == 8) {
            scheduleCycle(1000L)
        }
    }

    /**
     * Collects the addresses of disconnected devices that allow pairing and launches a scan for
     * them, if the context may scan for Bluetooth. It then makes sure the scan-restart watchdog
     * has been started.
     */
    fun startConnecting(canAutoConnect: Boolean) {
        val addresses = ArrayList<BluetoothAddress>()
        for (device in deviceRegistry.entries.values) {
            val state = (device.stateHolder.Y as LifecycleHost).currentState()
            if (!state.isConnected() && device.isPairingAllowed()) {
                addresses.add(device.config.bluetoothAddress)
            }
        }
        val fixedDelay = this.fixedDelay
        val callback = CompatCallback(4, this, canAutoConnect)
        val listener = LambdaDispatcher(this, 14)
        val context = scanController.context
        if (AppHelpers.canScanBluetooth(context)) {
            // The lock on scanController keeps two callers from both seeing no active session and
            // both launching a scan. A new session is launched only when cachedSession is null or
            // no longer active.
            synchronized(scanController) {
                val session = scanController.cachedSession
                if (session == null || !session.isActive) {
                    val scope = scanController.config
                    val dispatcher = Dispatchers.Default
                    val element = Dispatchers.Main
                    scanController.cachedSession = CoroutineLauncher.launch(
                        scope,
                        element,
                        null,
                        ScanSuspendLambda(
                            scanController, fixedDelay, addresses, listener, callback
                        ) as Function2<*, *, *>,
                        2
                    )
                }
            }
        }

        // Start the scan-restart watchdog only once.
        val watchdog = scanRestartScheduler
        val handler = DisconnectHandler(this)
        // Checking and setting isRunning under one lock means only the first caller goes on to
        // submit the watchdog task.
        synchronized(watchdog) {
            if (watchdog.isRunning) {
                return
            }
            watchdog.isRunning = true
        }
        // A fresh single-thread executor is created for the one watchdog task. The early return
        // above skips only this part, since the scan has already been started.
        Executors.newSingleThreadExecutor().submit(TaskRunner(25, watchdog, handler))
    }
    /**
     * Stores the raw value and logs its name. No check is made that the value is one
     * dispatchStateAction knows.
     */
    public fun setState(newState: Int) {
        AppLog.logDebug("yw.n", "setState " +
            HashCombiner.stateName(newState))
        this.state = newState
    }

    /**
     * Any state and action pair that does not return from its branch falls through to the error
     * log at the end. Several steps call this method again after setState, so that the new state
     * handles the follow-up action.
     */
    public fun dispatchStateAction(action: Int) {
        AppLog.logDebug("yw.n", "stateAction " + HashCombiner.stateName(
            state
        ) + " " + HashCombiner.actionName(action))
        when (FormatUtil.ordinal(state)) {
            0 -> {
                if (FormatUtil.ordinal(action) == 0) {
                    // With Bluetooth still off, the state is left as it is and no cycle is
                    // scheduled.
                    if (!SharedHelpers.isBluetoothEnabled(context)) {
                        AppLog.logDebug("yw.n", "Bluetooth is still off.")
                        return
                    }
                    setState(if (!isWlmEnabled) 4 else 2)
                    dispatchStateAction(1)
                    return
                }
            }
            1 -> {
                when (FormatUtil.ordinal(action)) {
                    0 -> {
                        for (device in deviceRegistry.entries.values) {
                            val state = (device.stateHolder.Y as LifecycleHost).currentState()
                            // Devices whose transport extra is a GattTransport are skipped, as are
                            // devices that are connected, in ConnectedState, or do not allow
                            // pairing.
                            if (!state.isConnected() && state !is ConnectedState && ((device.stateHolder.Y as LifecycleHost).extra as BleExtra) !is BleExtraOther && device.isPairingAllowed()) {
                                device.connectEnqueue(true)
                            }
                        }
                        val colorSync = ColorSyncCoroutine(deviceRepository, null, 3)
                        CoroutineLauncher.launch(deviceRepository.appScope, null, null, colorSync as Function2<*, *, *>, 3)
                        if (isAnyDisconnectedPairable()) {
                            setState(3)
                            startConnecting(false)
                            scheduleCycle(10000L)
                        }
                        return
                    }
                    1 -> {
                        if (isWlmEnabled) {
                            for (device in deviceRegistry.entries.values) {
                                val holder = device.stateHolder
                                AppLog.logDebug("yw.i", "cancelAutoConnect")
                                (holder.Z as CoroutineScope).launch { AutoConnectLambda(holder).cancelAutoConnect() }
                            }
                        }
                        setState(4)
                        scheduleCycle(100L)
                        return
                    }
                }
            }
            2 -> {
                when (FormatUtil.ordinal(action)) {
                    0 -> {
                        scanController.disconnect()
                        setState(2)
                        scheduleCycle(connectRetryDelay.toLong())
                        // Example: with a delay of 20000, the next cycle waits 20 s and the delay
                        // becomes 30000. After 16 such steps it stays at 180000.
                        connectRetryDelay = Math.min(connectRetryDelay + 10000, 180000)
                        return
                    }
                    1 -> {
                        scanController.disconnect()
                        setState(2)
                        dispatchStateAction(2)
                        return
                    }
                    // This action is accepted without change, so it does not reach the error log.
                    2 -> return
                }
            }
            3 -> {
                when (FormatUtil.ordinal(action)) {
                    0 -> {
                        val colorSync = ColorSyncCoroutine(deviceRepository, null, 3)
                        CoroutineLauncher.launch(deviceRepository.appScope, null, null, colorSync as Function2<*, *, *>, 3)
                        if (isAnyDisconnectedPairable()) {
                            setState(5)
                            startConnecting(true)
                            scheduleCycle(10000L)
                        }
                        return
                    }
                    1 -> {
                        // The assertion is logged with an exception for its stack trace. The state
                        // stays the same, and the cycle is retried after 1 s.
                        val e = IllegalStateException("Got FG_ON action in FG state")
                        AppLog.logAssertThrowableFormatted("yw.n", "Got FG_ON action in FG state", e)
                        scheduleCycle(1000L)
                        return
                    }
                }
            }
            4 -> {
                when (FormatUtil.ordinal(action)) {
                    0 -> {
                        scanController.disconnect()
                        setState(4)
                        disconnectPending()
                        // The wait uses the delay from before it is increased. For example, with
                        // fixedDelay false and a delay of 20000, the wait is 20 s and the next
                        // delay is 30000.
                        scheduleCycle(if (!fixedDelay) connectRetryDelay.toLong() else 5000L)
                        if (!fixedDelay) {
                            connectRetryDelay += 10000
                            if (connectRetryDelay > 120000) {
                                connectRetryDelay = 120000
                            }
                        } else {
                            connectRetryDelay = 20000
                        }
                        return
                    }
                    1 -> return
                    2 -> {
                        setState(6)
                        scheduleCycle(1000L)
                        return
                    }
                }
            }
            5 -> {
                when (FormatUtil.ordinal(action)) {
                    0 -> {
                        scanController.disconnect()
                        disconnectPending()
                        setState(7)
                        scheduleCycle(5000L)
                        return
                    }
                    1 -> return
                    2 -> return
                }
            }
            6 -> {
                when (FormatUtil.ordinal(action)) {
                    0 -> {
                        for (device in deviceRegistry.entries.values) {
                            // As long as any registered device is in ConnectedState, the state
                            // stays as it is and is checked again every 5 s. Only when none is
                            // found does it move to state 4.
                            if ((device.stateHolder.Y as LifecycleHost).currentState() is ConnectedState) {
                                scheduleCycle(5000L)
                                return
                            }
                        }
                        setState(4)
                        scheduleCycle(10000L)
                        return
                    }
                    1 -> return
                    2 -> return
                }
            }
            7 -> {
                if (FormatUtil.ordinal(action) == 0) {
                    // A short 300 ms wait leads into the state chosen by isWlmEnabled.
                    setState(if (!isWlmEnabled) 4 else 2)
                    scheduleCycle(300L)
                    return
                }
            }
        }
        // Reached only by a state and action pair that has no step above.
        AppLog.logError("yw.n", "stateAction - Unknown Action! " + HashCombiner.stateName(
            state
        ) + " " + HashCombiner.actionName(action))
    }
}
