package checks

import android.os.PowerManager
import app.steps.MovementDistance
import app.steps.StepCounter
import app.ui.func.UnaryFunction
import kotlin.time.Duration
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import logging.LogLevel
import logging.Logger
import outofrange.LogSanitizer
import outofrange.ScanTrigger
import outofrange.UseLastSeen
import outofrange.WiFiCheckResult
import wifi.ScannerFactory

/**
 * One source an out-of-range session watches, made by OutOfRangeCheckFactory in one of two forms:
 * the Wi-Fi form (the phone's Wi-Fi state and the rule for the first Wi-Fi check) or the step form
 * (the step counter, through [source], with the distance [listener] of the running check). Both
 * log through the session's [LogSanitizer].
 */
class SourceHolder private constructor(
    private val factory: ScannerFactory?,
    private val wifiFirstCheckRule: ScanTrigger?,
    private val stepCounter: StepCounter?,
    private val logSanitizer: LogSanitizer,
) {
    /** The Wi-Fi form. */
    constructor(factory: ScannerFactory, wifiFirstCheckRule: ScanTrigger, logSanitizer: LogSanitizer) :
        this(factory, wifiFirstCheckRule, null, logSanitizer)

    /** The step form. */
    constructor(source: StepCounter, logSanitizer: LogSanitizer) : this(null, null, source, logSanitizer)

    /** The step counter of the step form. */
    val source: StepCounter
        get() = checkNotNull(stepCounter) { "SourceHolder has no step source" }

    /** The distance listener of the check that is waiting for movement, if any. */
    var listener: UnaryFunction<MovementDistance, Unit>? = null

    /** Logs at debug level, the line naming the session's dalnora. */
    fun log(message: String) {
        if (Logger.isLoggable(3)) {
            Logger.log(3, logSanitizer.sanitize(message), null)
        }
    }

    /**
     * Stops [listener] from getting step readings. When it was the last listener, the wake lock
     * taken for the step sensor is released.
     */
    fun removeListener(listener: UnaryFunction<MovementDistance, Unit>) {
        val counter = source
        synchronized(counter.listeners) {
            counter.listeners.remove(listener)
            if (counter.listeners.isEmpty()) {
                counter.wakeLock?.let { wakeLock: PowerManager.WakeLock ->
                    if (wakeLock.isHeld) wakeLock.release()
                }
                counter.wakeLock = null
            }
        }
        if (this.listener === listener) {
            this.listener = null
        }
    }

    /**
     * Waits for the phone to lose the Wi-Fi network it was on with the dalnora. The state to start
     * from is the one recorded when the dalnora was last seen (rule UseLastSeen), otherwise the
     * state now. Only a connected start can drop: then each disconnect waits up to
     * [wiFiReconnectWaitTime] for Wi-Fi to come back, and [WiFiCheckResult.DROPPED] is returned
     * when it does not. Without a connected start this waits until the check is cancelled.
     */
    suspend fun throwNetworkNotFound(wiFiReconnectWaitTime: Duration): WiFiCheckResult {
        val states = checkNotNull(factory) { "SourceHolder has no Wi-Fi source" }.wifiStates
        val rule = wifiFirstCheckRule
        val startState = if (rule is UseLastSeen) rule.wiFiStateAtLastSeen else states.value
        if (startState != LogLevel.CONNECTED) {
            log("Wi-Fi not connected at start ($startState), no Wi-Fi check.")
            awaitCancellation()
        }
        while (true) {
            states.first { it != LogLevel.CONNECTED }
            log("Wi-Fi disconnected, waiting $wiFiReconnectWaitTime for reconnect.")
            val reconnected = withTimeoutOrNull(wiFiReconnectWaitTime) {
                states.first { it == LogLevel.CONNECTED }
            }
            if (reconnected == null) {
                return WiFiCheckResult.DROPPED
            }
            log("Wi-Fi reconnected.")
        }
    }
}
