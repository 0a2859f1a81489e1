// Copies of library internals that no code of the program calls, moved out of SwitchAction; left out of the build.
// Moved unchanged from app/permissions/ui/SwitchAction.kt (branches of invoke() `when (kind)`): kinds 25 (Nordic BLE
// request holder), 22 (okio Buffer write), 14 (Compose snapshot-observer drain), 13 (Compose text context menu
// RemoteAction send), 11 (Compose text context menu data builder; built only by ContextMenuSupplier kind 0, and
// ContextMenuSupplier is constructed by no file but itself), 6 (Compose rememberSaveable value provider,
// "Value should be initialized") and 2 (OkHttp HTTP/2 ping). Files construct app.permissions.ui.SwitchAction only
// with kinds 3, 11, 18, 20 (the TaskDispatcher constructor) and 23.
// Also the old body of kind 23 (the inlined AsyncDifferConfig.Builder.build() and AsyncListDiffer construction),
// which SwitchAction now does through the real androidx.recyclerview classes.

package app.permissions.ui

// Imports these lines use in SwitchAction.kt:
import android.app.RemoteAction
import androidx.recyclerview.widget.i2_2
import app.adapter.AdapterCallbacks
import app.ble2.Holder
import app.data.DataProvider
import app.dispatch2.BatchEntry
import app.dispatch2.SynchronizedBatch
import app.io.Buffer
import app.io.BufferWriter
import app.lazy.UnitValue
import app.recycler.BaseListAdapter
import app.saveable.AnimationScope
import app.ui.menu.PendingIntentSender
import o60.Http2Connection
import o60.Http2ErrorCode
import java.io.IOException
import java.util.concurrent.Executors
import no.nordicsemi.android.ble.h0_2

// Branches of invoke() `when (kind)`:
            25 -> {
                val holder = target as h0_2
                holder.b = Holder()
                return UnitValue.unit
            }
            22 -> {
                val bytes = target as ByteArray
                val source = Buffer()
                BufferWriter.write(source, bytes)
                return source
            }
            14 -> {
                val batch = target as SynchronizedBatch
                // Drains again while more work is pending, so entries added by callbacks during a
                // drain are still handled before returning.
                do {
                    synchronized(batch.lock) {
                        // The lock is reentrant, so this flag is what stops a callback on the same
                        // thread from starting a nested drain over the list being walked.
                        if (!batch.draining) {
                            batch.draining = true
                            try {
                                val pending = batch.pending
                                val entries = pending.content
                                val size = pending.size
                                for (index in 0 until size) {
                                    val entry = entries[index] as BatchEntry
                                    val bucket = entry.bucket
                                    val callback = entry.callback
                                    val elements = bucket.elements
                                    val metadata = bucket.metadata
                                    // The last metadata word is left out of the scan.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var i = 0
                                        while (true) {
                                            var slot = metadata[i]
                                            // Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot
                                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Is 8 for every word but the last scanned one and 7
                                                // for that one. For example, (i - lastIndex).inv()
                                                // is -1 when i == lastIndex, and ushr 31 turns it
                                                // into 1.
                                                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                                for (j in 0 until bitCount) {
                                                    if ((slot and 0xFFL) < 0x80L) {
                                                        // Slot index is word * 8 + byte, so word 2, byte 5
                                                        // reads elements[21].
                                                        callback.invoke(elements[(i shl 3) + j])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                if (bitCount != 8) {
                                                    break
                                                }
                                            }
                                            if (i == lastIndex) {
                                                break
                                            }
                                            i++
                                        }
                                    }
                                    // Every bucket is cleared once its callbacks have run,
                                    // including a bucket with no metadata words.
                                    bucket.clear()
                                }
                            } finally {
                                // Runs even if a callback throws, so a later drain is not blocked
                                // for good.
                                batch.draining = false
                            }
                        }
                    }
                } while (batch.hasPendingWork())
                return UnitValue.unit
            }
            13 -> {
                val pendingIntent = (target as RemoteAction).actionIntent
                // API 34 and above send through PendingIntentSender, while older releases call
                // send() directly.
                if (android.os.Build.VERSION.SDK_INT >= 34) {
                    app.ui.menu.PendingIntentSender.send(pendingIntent)
                } else {
                    @Suppress("DEPRECATION")
                    pendingIntent.send()
                }
                return UnitValue.unit
            }
            11 -> {
                val provider = target as DataProvider
                return provider.get()
            }
            6 -> {
                val animationScope = target as AnimationScope
                // Throws IllegalArgumentException if no value has been set yet.
                val currentValue = requireNotNull(animationScope.value) { "Value should be initialized" }
                return animationScope.converter.convert(animationScope, currentValue)
            }
            2 -> {
                val connection = target as Http2Connection
                connection.run {
                    try {
                        writer.ping(2, 0, false)
                    } catch (ioe: IOException) {
                        // A failed ping write closes the whole connection rather than a single
                        // stream, passing PROTOCOL_ERROR for both codes and keeping the cause.
                        close(Http2ErrorCode.PROTOCOL_ERROR, Http2ErrorCode.PROTOCOL_ERROR, ioe)
                    }
                }
                return UnitValue.unit
            }

// Old kind 23 (program kind; its library part now goes through AsyncDifferConfig.Builder/AsyncListDiffer):
            23 -> {
                val adapter = target as BaseListAdapter
                val diffCallback = adapter.diffCallback
                val listCallback = AdapterCallbacks(adapter, 5)
                // The background executor is created once and shared by all list differs
                synchronized(androidx.recyclerview.widget.b_2.a) {
                    // The check runs under the lock so that concurrent first calls still create
                    // only one pool.
                    if (androidx.recyclerview.widget.b_2.b == null) {
                        androidx.recyclerview.widget.b_2.b = Executors.newFixedThreadPool(2)
                    }
                }
                val executor = androidx.recyclerview.widget.b_2.b
                return androidx.recyclerview.widget.g_2(listCallback, i2_2(executor, diffCallback))
