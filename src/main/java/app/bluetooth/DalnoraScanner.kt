package app.bluetooth

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.maps.compose.OnChangeHandler
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import net.dalnora.domain.dalnora.DalnoraId
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import outofrange.OutOfRangeDalnora
import outofrange.ScanDelayedStartHandler
import outofrange.ScanResult
import outofrange.ScannableDalnora
import outofrange.ScheduledScanTask
import no.nordicsemi.android.support.v18.scanner.ScanResult as BleScanResult

/**
 * Shared BLE scanner for dalnoras. One platform scan, filtered by the registered addresses, serves
 * every [ScannableDalnora] in [listeners]; each registration ends when its dalnora is found or its
 * scan time runs out.
 *
 * The value slots keep the shape the callers use: [first] is the context, [second] the Handler on
 * which the platform scan is started and stopped and on which the scan timeouts run; [third],
 * [fourth] and [kind] are values that holder-style callers keep alongside.
 *
 * Android allows an app only [MAX_STARTS] scan starts within [START_WINDOW_MS]; a start beyond
 * that is silently ignored by the platform. Starts over the budget are therefore postponed, and
 * once such a delayed scan runs, every listener's onScanDelayedStart is told so that its scan time
 * is counted from the real start.
 */
class DalnoraScanner @JvmOverloads constructor(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any? = null,
    @JvmField val fourth: Any? = null,
    @JvmField val kind: Int = 0,
) {
    constructor(context: Context) : this(context.applicationContext, Handler(Looper.getMainLooper()))

    /** Registrations currently scanned for. Locked for every change and for iteration. */
    @JvmField
    val listeners: ArrayList<ScannableDalnora> = ArrayList()

    /** A search job a caller runs on this scanner; the caller cancels and clears it under this object's lock. */
    @JvmField
    var scanJob: Job? = null

    /** The Handler in [second]; in the out-of-range factory's form [second] is the BleScanner, which scans on the main thread. */
    private val handler: Handler by lazy { second as? Handler ?: Handler(Looper.getMainLooper()) }

    /** Runs work on the scanner's Handler thread. */
    val dispatcher: CoroutineDispatcher by lazy { handler.asCoroutineDispatcher("DalnoraScanner") }

    /** Elapsed-realtime stamps of the recent platform scan starts, oldest first. Guarded by listeners. */
    private val startTimes = ArrayDeque<Long>()

    /** Addresses the running platform scan filters for; empty while no scan runs. Guarded by listeners. */
    private var scannedAddresses: Set<String> = emptySet()

    /** Set when the next start had to wait for the start budget. Guarded by listeners. */
    private var startDelayed = false

    private val restartRunnable = Runnable { restartScan() }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: BleScanResult) {
            onResult(result)
        }

        override fun onBatchScanResults(results: MutableList<BleScanResult>) {
            for (result in results) {
                onResult(result)
            }
        }

        override fun onScanFailed(errorCode: Int) {
            if (Logger.isLoggable(6)) {
                Logger.log(6, "Scanning for Dalnora failed with error $errorCode.", null)
            }
            synchronized(listeners) {
                scannedAddresses = emptySet()
                // 1 is SCAN_FAILED_ALREADY_STARTED: the scan still runs, so nothing is restarted.
                if (errorCode != ScanCallback.SCAN_FAILED_ALREADY_STARTED && listeners.isNotEmpty()) {
                    scheduleRestart()
                }
            }
        }
    }

    /**
     * Scans for [device] up to [limit] times, each scan lasting [scanDuration] and followed, when
     * another attempt is left, by a pause of [scanInterval]. Returns SEEN as soon as one scan sees
     * the device, NOT_SEEN when no attempt did. With an unbounded limit only cancellation ends it.
     */
    suspend fun scanWithRetries(
        device: OutOfRangeDalnora,
        scanDuration: Duration,
        scanInterval: Duration,
        limit: Int,
    ): ScanResult {
        val scannable = ScannableDalnora(device)
        var attempt = 0
        while (attempt < limit) {
            if (scan(scannable, scanDuration)) {
                return ScanResult.SEEN
            }
            attempt++
            if (attempt < limit) {
                delay(scanInterval)
            }
        }
        return ScanResult.NOT_SEEN
    }

    /**
     * One scan for [scannable]: true when the dalnora is seen within [scanDuration], false when
     * the time runs out. Cancelling the caller drops the timeout and the registration.
     */
    private suspend fun scan(scannable: ScannableDalnora, scanDuration: Duration): Boolean =
        suspendCancellableCoroutine { cont ->
            val durationMillis = scanDuration.inWholeMilliseconds
            // removeScanCallback succeeds only once per registration, so the continuation is
            // resumed either by the timeout or by the find, never by both.
            val timeout = Runnable {
                if (removeScanCallback(this, scannable)) {
                    log("Dalnora not found in scan.", scannable.dalnora.id)
                    cont.resume(false)
                }
            }
            scannable.onFound = OnChangeHandler {
                handler.removeCallbacks(timeout)
                if (removeScanCallback(this, scannable)) {
                    log("Dalnora found in scan.", scannable.dalnora.id)
                    cont.resume(true)
                }
            }
            val restartTimeout = ScheduledScanTask(cont, this, timeout, durationMillis)
            scannable.onScanDelayedStart = ScanDelayedStartHandler { restartTimeout.invoke() }
            // The same cleanup as DisposeCallback kind 0.
            cont.invokeOnCancellation {
                handler.removeCallbacks(timeout)
                removeScanCallback(this, scannable)
            }

            log("Start scanning for Dalnora.", scannable.dalnora.id)
            // The timeout is posted first, so a find right after registering always removes it.
            handler.postDelayed(timeout, durationMillis)
            addScanCallback(scannable)
        }

    private fun addScanCallback(scannable: ScannableDalnora) {
        synchronized(listeners) {
            listeners.add(scannable)
            // A running scan that already filters for this address serves the new listener too.
            if (!scannedAddresses.contains(scannable.dalnora.bluetoothAddress.address)) {
                scheduleRestart()
            }
        }
    }

    /** Called with listeners locked. Starts now, or once the start budget allows another start. */
    private fun scheduleRestart() {
        handler.removeCallbacks(restartRunnable)
        val now = SystemClock.elapsedRealtime()
        while (startTimes.isNotEmpty() && now - startTimes.first() >= START_WINDOW_MS) {
            startTimes.removeFirst()
        }
        val wait = if (startTimes.size >= MAX_STARTS) startTimes.first() + START_WINDOW_MS - now else 0L
        if (wait > 0) {
            startDelayed = true
            handler.postDelayed(restartRunnable, wait)
        } else {
            handler.post(restartRunnable)
        }
    }

    /** Runs on the Handler: stops the running scan and starts one for the current addresses. */
    private fun restartScan() {
        val scanner = BluetoothLeScannerCompat.getScanner()
        val delayed: Boolean
        synchronized(listeners) {
            delayed = startDelayed
            startDelayed = false
            if (scannedAddresses.isNotEmpty()) {
                stopPlatformScan(scanner)
            }
            val addresses = listeners.mapTo(LinkedHashSet()) { it.dalnora.bluetoothAddress.address }
            if (addresses.isEmpty()) {
                return
            }
            if (!isBluetoothEnabled()) {
                // The listeners' timeouts still end their scans as not seen.
                if (Logger.isLoggable(5)) {
                    Logger.log(5, "Bluetooth is off, Dalnora scan not started.", null)
                }
                return
            }
            val filters = addresses.map { ScanFilter.Builder().setDeviceAddress(it).build() }
            val settings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0)
                .build()
            try {
                scanner.startScan(filters, settings, scanCallback, handler)
                scannedAddresses = addresses
                startTimes.addLast(SystemClock.elapsedRealtime())
            } catch (e: Exception) {
                // Missing permission or an unavailable adapter.
                if (Logger.isLoggable(6)) {
                    Logger.log(6, "Could not start scanning for Dalnora.", e)
                }
                return
            }
        }
        if (delayed) {
            notifyDelayedStart()
        }
    }

    /** Called with listeners locked. */
    private fun stopPlatformScan(scanner: BluetoothLeScannerCompat) {
        scannedAddresses = emptySet()
        try {
            scanner.stopScan(scanCallback)
        } catch (e: Exception) {
            if (Logger.isLoggable(5)) {
                Logger.log(5, "Could not stop scanning for Dalnora.", e)
            }
        }
    }

    private fun stopIfIdle() {
        synchronized(listeners) {
            if (listeners.isEmpty()) {
                handler.removeCallbacks(restartRunnable)
                startDelayed = false
                if (scannedAddresses.isNotEmpty()) {
                    stopPlatformScan(BluetoothLeScannerCompat.getScanner())
                }
            }
        }
    }

    /** Tells every listener that its scan only started now, after waiting for the start budget. */
    private fun notifyDelayedStart() {
        synchronized(listeners) {
            val size = listeners.size
            for (index in 0 until size) {
                val listener = listeners[index]
                log("Scanning for Dalnora started with delay.", listener.dalnora.id)
                listener.onScanDelayedStart?.onStarted()
            }
        }
    }

    private fun onResult(result: BleScanResult) {
        val address = result.device.address
        val found = synchronized(listeners) {
            listeners.filter { it.dalnora.bluetoothAddress.address.equals(address, ignoreCase = true) }
        }
        for (listener in found) {
            listener.onFound?.onChange()
        }
    }

    private fun isBluetoothEnabled(): Boolean {
        val manager = (first as Context).getSystemService(BluetoothManager::class.java)
        return manager?.adapter?.isEnabled == true
    }

    companion object {
        private const val MAX_STARTS = 5
        private const val START_WINDOW_MS = 30_000L

        /**
         * Drops [listener]; returns false when it was not registered (already found, timed out or
         * cancelled). The platform scan stops once no listener is left.
         */
        @JvmStatic
        fun removeScanCallback(scanner: DalnoraScanner, listener: ScannableDalnora): Boolean {
            // By identity: ScannableDalnora is a data class, and two scans of one dalnora must not
            // remove each other.
            val removed = synchronized(scanner.listeners) {
                scanner.listeners.removeAll { it === listener }
            }
            if (removed) {
                scanner.handler.post { scanner.stopIfIdle() }
            }
            return removed
        }

        @JvmStatic
        fun log(message: String, id: DalnoraId) {
            if (Logger.isLoggable(3)) {
                Logger.log(3, "$message | $id", null)
            }
        }
    }
}
