/*
 * Routes callbacks and values through one object whose integer kind decides what the two untyped
 * slots hold and which branch acts. Kind 8 reports the result of an unpair write, kind 7 reports
 * challenge read errors, kind 24 hands out a wrapped value, and kind 29 logs analytics events. The
 * challenge read handler does not check kind and always casts first to AuthCallback and second to
 * ProtocolV5Auth. Callers must build the holder with slot contents that match the kind, or the
 * casts fail at runtime.
 */
package app.holder

import android.util.Pair
import androidx.compose.foundation.lazy.layout.k0_2
import androidx.compose.runtime.u2_2
import ble.commands.ReadCallback as ReadListener
import ble.commands.CompletionCallback as WriteListener
import com.google.firebase.analytics.FirebaseAnalytics
import app.device2.AuthCallback
import app.device2.DispatchingCallback
import app.dispatch.Dispatcher
import app.device2.ConfigHandlerV4
import app.device2.ProtocolV5Auth
import app.ble.connection.ControlCallback
import ga.a_2 as ValueProvider
import device.FirmwareVersion
import app.bonding.state.CharacteristicValue as ReadResult
import logging.AppLog
import logging.Logger
import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import app.analytics.AnalyticsExtensions as EventLogging
import ga.a_2 as LazyValue

/**
 * Shared holder of two values whose behaviour depends on [kind].
 */
class ObjectHolder(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?
) : WriteListener, ReadListener, ValueProvider {

    /**
     * Takes second before first and passes them on in field order.
     */
    constructor(kind: Int, second: Any?, first: Any?, swapped: Boolean) : this(kind, first, second)

    constructor(second: Any?, kind: Int) : this(kind, null, second)

    /**
     * Kind 29 starts with no firmware version, so events carry none until setFirmwareVersion is
     * called.
     */
    constructor(firebaseAnalytics: FirebaseAnalytics) : this(29, firebaseAnalytics, null)

    /**
     * Kind 24 keeps the dispatcher in first and the value source in second, which get reads.
     */
    constructor(component: Dispatcher, lazyValue: LazyValue, dependency: DispatchingCallback) :
        this(24, component, lazyValue)

    /**
     * Only kind 8 reacts: it clears the handler's callback, then reports success to the observer.
     */
    override fun onComplete() {
        when (kind) {
            8 -> {
                AppLog.info("jx.f", "Wrote unpair.")
                (second as ConfigHandlerV4).callback = null
                (first as ControlCallback).notifyObserver(true)
            }
        }
    }

    /**
     * Any kind other than 24 throws instead of returning null.
     */
    override fun get(): Any? {
        when (kind) {
            24 -> {
                val lazyValue = second as LazyValue
                return lazyValue.get() as k0_2
            }
            // The value of the other kind is in ObjectHolderUnbuiltKinds.kt; no file builds it.
            else -> throw IllegalStateException("No value for kind $kind")
        }
    }

    override fun onError(e: Exception) {
        when (kind) {
            7 -> {
                AppLog.error("jx.c", "Error reading challenge.", e)
                (second as ProtocolV5Auth).connection.disconnectEnqueue(2)
            }
            // A failed unpair queues a disconnect with code 2, then reports failure to the
            // observer.
            8 -> {
                AppLog.error("jx.f", "Error writing unpair.", e)
                (second as ConfigHandlerV4).connection.disconnectEnqueue(2)
                (first as ControlCallback).notifyObserver(false)
            }
        }
    }

    override fun onRead(data: ReadResult) {
        val payload = data.value
        val length = payload.size
        // 16 challenge bytes followed by one flag byte.
        if (length != 17) {
            AppLog.warn("jx.c", "Invalid challenge length: " + payload.size)
            (first as AuthCallback).requestConnectionPriority(2)
            return
        }
        val challenge = payload.copyOf(16)
        val flagByte = payload[16]
        val reader = second as ProtocolV5Auth
        // Bit 0 of the flag byte sets wasDalnoraReset. The bit with value 4 marks the device as not
        // provisioned.
        reader.wasDalnoraReset = (flagByte.toInt() and 1) != 0
        // For example, flag 5 sets both wasDalnoraReset and notProvisioned, while flag 4 sets only
        // notProvisioned.
        val notProvisioned = (flagByte.toInt() and 4) != 0
        val connection = reader.connection
        // A device that is not provisioned stops here only when the connection is neither pairing
        // as new nor re-pairing.
        if (!connection.isPairAsNew && !connection.isRePair && notProvisioned) {
            AppLog.warn("jx.c", "Got Trackly not provisioned. " + reader.describe())
            reader.callback.requestConnectionPriority(3)
            return
        }
        AppLog.info("jx.c", "Got challenge, calculating passkey.")
        // If the previous challenge used sessionKey while previousSessionKey existed, this one
        // uses previousSessionKey and clears the flag. So each arming gives at most one retry with
        // the older key.
        if (reader.useFallbackSecret) {
            reader.useFallbackSecret = false
            reader.computeAndWritePasskey(reader.config.previousSessionKey, challenge)
            return
        }
        val keys = reader.config
        reader.useFallbackSecret = keys.previousSessionKey != null
        reader.computeAndWritePasskey(keys.sessionKey, challenge)
    }

    /**
     * The version from second is added only once setFirmwareVersion has stored it.
     */
    fun logEvent(name: String, vararg params: kotlin.Pair<String, Any>) {
        val list = params.toMutableList()
        val version = second as String?
        if (version != null) {
            list.add("dalnora_fw_version" to version)
        }
        val analytics = first as FirebaseAnalytics
        val array = list.toTypedArray()
        EventLogging.logEvent(analytics, name, *array)
    }

    fun logSelfiePressed(connected: Boolean) {
        // The Boolean is sent as 1 or 0.
        logEvent("dalnora_selfie_pressed", "connected" to (if (connected) 1 else 0))
    }

    fun setFirmwareVersion(firmwareVersion: FirmwareVersion) {
        second = firmwareVersion.toString()
    }

    fun setChangedIndex(index: Int) {
        (second as u2_2).intValue = index
    }

    companion object {
        @JvmStatic
        fun openFromValue(from: DalnoraSettingsOpenFrom): String {
            return when (from) {
                DalnoraSettingsOpenFrom.DalnoraTag -> "tag"
                DalnoraSettingsOpenFrom.DalnoraName -> "name"
                DalnoraSettingsOpenFrom.DetailMenuItem -> "menu"
            }
        }
    }
}
