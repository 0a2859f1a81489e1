/*
 * Processes the packets from an HLV read after authentication, and separately tears down
 * per-context listeners on release. onSuccess stores the hardware revision and firmware version on
 * the ConfigHandlerV5 state. It collects two payload parts in ref and helper and, when running is
 * set, joins them into a FastPairAccountKey. It then runs the deferred task or first launches a
 * read of the RING feature. Every failure calls the handler listener's fail(2) and stops. The
 * untyped fields hold different kinds of object depending on which method reads them.
 */
package app.dalnora.flow

import android.content.Context
import com.google.android.libraries.places.internal.ge0
import app.device2.ConfigHandlerV5
import app.device2.DeferredTask
import app.dalnora.entity.FastPairAccountKey
import kotlinx.coroutines.launch
import logging.AppLog
import app.maps.compose.MapViewCallbacks
import bx.HlvPacket
import ble.uuids.HlvHandle
import ble.uuids.RingFeature
import results.ResultListener
import tasks.ReadCharacteristicContinuation
import app.login2.ActivityUsageTracker
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets

class DeviceConfigCallback : ResultListener {
    /**
     * Acts as a one-shot guard in release, and in onSuccess decides whether the account-key parts
     * are joined.
     */
    var running : Boolean = false
    /**
     * release treats this as a WeakReference, but onSuccess overwrites it with the handle-19
     * payload bytes.
     */
    var ref : Any? = null
    /**
     * release treats this as an ActivityUsageTracker, but onSuccess overwrites it with the
     * handle-20 payload bytes.
     */
    var helper : Any? = null
    var source : Any? = null
    var target : Any? = null
    /**
     * Synchronized and guarded by running, so teardown runs at most once across threads; a null
     * target skips untracking and unregistering but still clears ref.
     */
    @Synchronized 
    fun release() {
        if (this.running) {
            return
        }
        this.running = true
        val context = this.target as Context?
        if (context != null) {
            (this.helper as ActivityUsageTracker).stopTracking(context)
            context.unregisterComponentCallbacks(this.source as MapViewCallbacks)
        }
        (this.ref as WeakReference<*>).clear()
    }
    
    override fun onSuccess(list: List<*>) {
        val deferredTask = this.source as DeferredTask?
        val configHandlerV5 = this.target as ConfigHandlerV5
        val it: Iterator<Any?> = list.iterator()
        while (it.hasNext()) {
            val hlvPacket = it.next() as HlvPacket
            AppLog.logDebug(
                "jx.h",
                "configureAfterAuthentication hlv ret $hlvPacket [" + configHandlerV5.describe() + "]"
            )
            val handleByte = hlvPacket.handle
            val payload = hlvPacket.payload
            val hlvHandle = HlvHandle.of(handleByte)

            if (hlvHandle != null) {
                // Branches on the enum ordinal, so reordering HlvHandle constants changes which
                // branch a handle takes; known handles without a branch are ignored.
                when (hlvHandle.ordinal) {
                    15 -> {
                        // An empty payload leaves the revision unset and is only reported as an
                        // assertion.
                        if (payload.size.toByte() > 0) {
                            configHandlerV5.state.hardwareRevision = String(payload, StandardCharsets.UTF_8)
                        } else {
                            AppLog.logAssertThrowable(
                                IllegalArgumentException("Got empty HW revision"),
                                "jx.h"
                            )
                        }
                    }
                    16 -> {
                        val str = String(payload, StandardCharsets.UTF_8)
                        val version = com.google.android.gms.location.b_2.X(str)
                        if (version != null) {
                            configHandlerV5.state.firmwareVersion = version
                        } else {
                            AppLog.logErrorThrowable(
                                Exception("Could not parse firmware version string: $str"),
                                "jx.h"
                            )
                            // A null version fails with code 2 and returns, so the remaining
                            // packets in the list are never processed.
                            configHandlerV5.listener.fail(2)
                            return
                        }
                    }
                    19 -> {
                        this.ref = payload
                    }
                    20 -> {
                        this.helper = payload
                    }
                }
            } else {
                AppLog.logError("jx.h", "Unknown handle: ${hlvPacket.handle.toInt()}")
            }
        }
        // For example, parts of 16 and 16 bytes join into 32 and are accepted, while 16 and 15
        // give 31 and are rejected below.
        if (this.running) {
            // The hashed account key arrives in two parts that are joined here.
            val part1 = this.ref as ByteArray
            // An empty first part skips the second, so both parts must be non-empty to continue.
            val part2 = if (part1.size > 0) this.helper as ByteArray else null
            if (part2 == null || part2.size <= 0) {
                AppLog.logError(
                    "jx.h",
                    "configureAfterAuthentication missing FP hashed account key parts: part 1 size: ${(this.ref as ByteArray).size}, part 2 size: ${(this.helper as ByteArray).size} [${configHandlerV5.describe()}]"
                )
                configHandlerV5.listener.fail(2)
                return
            }
            try {
                val length = part1.size + part2.size
                val value = ByteArray(length)
                System.arraycopy(part1, 0, value, 0, part1.size)
                System.arraycopy(part2, 0, value, part1.size, part2.size)

                // The length is checked after copying; the catch also handles any
                // IllegalArgumentException thrown by FastPairAccountKey.
                if (length != 32) {
                    throw IllegalArgumentException("Fast Pair hashed account key must be 32 bytes.")
                }
                configHandlerV5.state.accountKey = FastPairAccountKey(value)
            } catch (e: IllegalArgumentException) {
                AppLog.logErrorThrowableFormatted(
                    "jx.h",
                    "configureAfterAuthentication parsing FP hashed account key failed.",
                    e
                )
                configHandlerV5.listener.fail(2)
                return
            }
        }
        // The deferred task runs at once only when sound info is known; otherwise it is handed to
        // the read callback instead.
        if (configHandlerV5.state.soundInfo != null) {
            deferredTask!!.run()
        } else {
            AppLog.logDebug("jx.h", "Reading sound info.")
            val arrayList = java.util.ArrayList<RingFeature>()
            arrayList.add(RingFeature.RING)
            val characteristics = configHandlerV5.characteristics
            val callback = ge0(26, configHandlerV5, arrayList, deferredTask, false)

            // The read is launched in the characteristics' scope, so onSuccess returns before it
            // completes.
            characteristics.scope.launch(block = ReadCharacteristicContinuation(characteristics, arrayList, callback,
                null,
                18
            ))
        }
    }

    /**
     * A read error ends configuration with the same code 2 as a parse failure.
     */
    override fun onError(e: Exception) {
        AppLog.logErrorThrowableFormatted(
            "jx.h",
            "configureAfterAuthentication reading HLV failed.",
            e
        )
        (this.target as ConfigHandlerV5).listener.fail(2)
    }
}
