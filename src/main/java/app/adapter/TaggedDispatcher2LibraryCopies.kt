// Copies of library internals that no code of the program calls, moved out of TaggedDispatcher2; left out of the build.
// Moved unchanged from app/adapter/TaggedDispatcher2.kt. Files construct TaggedDispatcher2 only as (ConfigHandlerV4, 29) (the
// options write callback), (21, commands, context) (ComponentProvider, kept) and (FrozenOptions, 7) in
// app/camera/StreamSharingConfigProvider.java, a CameraX copy no file calls (its current() moved here). Moved: the
// AnimationCache / WorkDatabase / (kind) / Base64 constructors and the members of the other roles: lottie network fetch
// (parseAnimation), WorkManager, okhttp connection pool (evictIdleConnections), Compose clipboard decode helper
// (readPackedValue, readUnitValue), CoordinatorLayout / bottom-sheet insets, futures cancel / result callbacks, protobuf
// message-info factories, Places values, maps-compose marker drag, RecyclerView fling, appcompat menu callbacks,
// Nordic ble-ktx request callback (onDevice), CameraX config (current), gms lifecycle delegate and gms API call (accept).
package app.adapter

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Parcel
import android.util.Base64
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.m0_2
import androidx.appcompat.widget.g3_2
import androidx.appcompat.widget.o2_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase
import app.maps.compose.ComposeHostView
import app.maps.compose.DragPhase
import app.maps.compose.MarkerElement
import callbacks.ChainedCallback
import cancel.CancelListener
import client.CallbackStub
import client.ParcelWriter
import client.RemoteService
import client.ServiceClient
import client.ServiceConnectionClient
import com.airbnb.lottie.d0_2
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.common.api.ComplianceOptions
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.g_2
import com.google.android.libraries.places.internal.eh0
import com.google.android.libraries.places.internal.et_2
import com.google.android.libraries.places.internal.rs_2
import com.google.android.libraries.places.internal.vf0
import completion.ResultCompleter
import concurrent.PendingTask
import connections.PooledConnection
import app.ble.callback.DeviceCallback
import diagnostics.Diag
import encoder.MediaEncoder
import encoder.PendingInputBuffer
import futures.CallbackRunnable
import futures.FutureHelpers
import futures.ResultCallback
import holders.WriterHolder
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeoutException
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.launch
import lifecycle.DeferredAction
import lifecycle.LifecycleDelegate
import logging.DebugLog
import markers.MarkerDragListener
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import netutil.Sockets
import passkeys.OptionsWriter
import passkeys.PasskeyWriter
import pool.ClosableHandle
import pool.SocketPool
import popup.PopupHost
import remote.ClientCall
import remote.TaskCompletion
import signals.Signal
import signals.SignalListener
import state.StateSource
import state.StateValue
import storage.KeyValueLocalDataSource
import streams.StreamReaders
import supply.ValueSupplier
import tasks.JobQueue
import tasks.JobRunner
import toggles.ToggleController
import units.UnitType
import app.lazy.UnitValue
import viewcompat.FlingTarget
import viewcompat.InsetsListener
import viewcompat.InsetsSnapshot
import waiting.PendingSignal
import writes.WriteCallback

// The supertypes these members overrode in TaggedDispatcher2:
// class TaggedDispatcher2 : g3_2, MenuCallback, InsetsListener, FlingTarget, StateSource, ResultCallback, rs_2, ClientCall, CancelListener, DeviceCallback, MarkerDragListener, SignalListener, ValueSupplier, WriteCallback {
class TaggedDispatcher2LibraryCopies {
    /**
     * The payload is copied before being wrapped, so later changes to other.payload are not
     * visible through this map.
     */
    constructor(other: AnimationCache) : this(Collections.unmodifiableMap(HashMap<Any?, Any?>(other.payload as HashMap<*, *>)), 10)

    constructor(database: WorkDatabase) : this(database, 8)

    constructor(kind: Int) {
        this.kind = kind
        // Only kind 24 creates a target. Other kinds leave target null.
        when (kind) {
            24 -> {
                target = SocketPool(JobRunner.INSTANCE)
            }
        }
    }

    // Restores a Parcel from its Base64 form.
    constructor(encoded: String) {
        kind = 18
        val parcel = Parcel.obtain()
        target = parcel
        val bytes = Base64.decode(encoded, 0)
        // setDataPosition(0) below is needed because unmarshall leaves the position at the end of
        // the data. Invalid Base64 makes decode throw IllegalArgumentException.
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
    }

    override fun onApplyInsets(
        view: View,
        insets: InsetsSnapshot,
    ): InsetsSnapshot {
        when (kind) {
            4 -> {
                val impl = insets.impl
                val layout = target as CoordinatorLayout
                // Work is done only when the insets differ from the stored ones. willNotDraw is
                // set only when there is neither a top inset nor a background.
                if (layout.x0 != insets) {
                    layout.x0 = insets
                    val hasTopInset = insets.systemTop() > 0
                    layout.y0 = hasTopInset
                    layout.setWillNotDraw(!hasTopInset && layout.background == null)
                    if (!impl.isConsumed()) {
                        val childCount = layout.childCount
                        for (i in 0 until childCount) {
                            val child = layout.getChildAt(i)
                            if (child.fitsSystemWindows &&
                                (child.layoutParams as androidx.coordinatorlayout.widget.d_2).a != null &&
                                impl.isConsumed()
                            ) {
                                break
                            }
                        }
                    }
                    layout.requestLayout()
                }
                return insets
            }

            else -> {
                val it = target as com.google.android.material.bottomsheet.i_2
                val previous = it.u0
                // The previous callback is removed before a new one is created, and the contains
                // check below prevents a duplicate, so the list holds one h_2 from this
                // dispatcher.
                if (previous != null) {
                    it.n0.Y.remove(previous)
                }
                val created = com.google.android.material.bottomsheet.h_2(it.q0, insets)
                it.u0 = created
                created.e(it.window)
                val bottomSheetBehavior = it.n0
                val current = it.u0
                val arrayList = bottomSheetBehavior.Y
                if (!arrayList.contains(current)) {
                    arrayList.add(current)
                }
                return insets
            }
        }
    }

    override fun onCancel() {
        (target as PendingTask).cancel(true)
    }

    override fun p(cls: Class<*>): et_2 {
        val messageInfoFactories = target as Array<rs_2>

        // Only the first two factories are consulted, in order, so the array must hold at least
        // two. The first factory that supports the class wins.
        for (i in 0 until 2) {
            val msgInfoFactory = messageInfoFactories[i]
            if (msgInfoFactory.o(cls)) {
                return msgInfoFactory.p(cls)
            }
        }
        // This is reached only when neither factory supports the class.
        throw UnsupportedOperationException("No factory is available for message type: " + cls.name)
    }

    override fun o(cls: Class<*>): Boolean {
        val messageInfoFactories = target as Array<rs_2>

        for (i in 0 until 2) {
            if (messageInfoFactories[i].o(cls)) {
                return true
            }
        }
        return false
    }

    override fun get(): Any? {
        return (target as vf0).Y
    }

    override fun onDrag(marker: g_2) {
        val nodes = (target as ComposeHostView).nodes

        for (node in nodes) {
            if (node !is MarkerElement) continue
            if (node.marker != marker) continue
            val position: LatLng = marker.a()
            val state = node.state
            state.dragging.value = true
            state.position.value = position
            state.dragPhase.value = DragPhase.DRAG
            // Never true, so every matching node is updated.
            if (Unit.equals(true)) break
        }
    }

    override fun stopFling() {
        (target as RecyclerView).q0()
    }

    override fun scaledScrollFactor(): Float {
        val recyclerView = target as RecyclerView

        // When x0.e() holds, j1 is used even if x0.d() also holds. The chosen factor is returned
        // negated.
        val factor = if (recyclerView.x0.e()) {
            recyclerView.j1
        } else if (recyclerView.x0.d()) {
            recyclerView.i1
        } else {
            return 0.0f
        }
        return -factor
    }

    override fun onMenuModeChange(menu: MenuModel) {}

    override fun startFling(velocity: Float): Boolean {
        val recyclerView = target as RecyclerView

        val velocityX: Int
        val velocityY: Int
        if (recyclerView.x0.e()) {
            velocityY = velocity.toInt()
            velocityX = 0
        } else if (recyclerView.x0.d()) {
            velocityX = velocity.toInt()
            velocityY = 0
        } else {
            velocityX = 0
            velocityY = 0
        }
        // Returning before q0() leaves any running fling untouched. toInt truncates, so a velocity
        // below 1 in magnitude also ends here.
        if (velocityX == 0 && velocityY == 0) {
            return false
        }
        recyclerView.q0()
        return recyclerView.I(velocityX, velocityY, 0, Int.MAX_VALUE)
    }

    override fun onFailure(e: Throwable) {
        when (this.kind) {
            9 -> (target as ClosableHandle).close()

            23 -> (target as MediaEncoder).handleError(0, "Unable to acquire InputBuffer.", e)

            else -> {
                val completer = target as ResultCompleter
                // Only a timeout is propagated as a failure. Any other error completes the result
                // with an empty list.
                if (e is TimeoutException) {
                    completer.setException(e)
                } else {
                    completer.set(Collections.EMPTY_LIST)
                }
            }
        }
    }

    override fun onSuccess(o1: Any?) {
        when (this.kind) {
            9 -> { }
            23 -> {
                val it = o1 as PendingInputBuffer
                val encoder = target as MediaEncoder
                // The timestamp comes from the encoder's time source and is adjusted unless the
                // owner is in passthrough mode.
                var time = encoder.timeSource.currentTimeUs()
                val owner = it.owner
                val terminated = it.terminated
                if (!owner.passthrough) {
                    time = owner.adjustTime(time)
                }
                if (terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                z3_2.F(time >= 0L)
                it.presentationTimeUs = time
                if (terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                // Setting this makes the flag passed below 4, which MediaCodec treats as end of
                // stream.
                it.endOfStream = true
                val completer = it.completer
                val byteBuffer = it.buffer
                // getAndSet makes the codec queue happen at most once per buffer. When the buffer
                // was already terminated, queueing is skipped, but the termination listener below
                // is still attached.
                if (!terminated.getAndSet(true)) {
                    try {
                        it.codec.queueInputBuffer(
                            it.index,
                            byteBuffer.position(),
                            byteBuffer.limit(),
                            it.presentationTimeUs,
                            if (it.endOfStream) 4 else 0,
                        )
                        completer.set(null)
                    } catch (e2: IllegalStateException) {
                        // A codec that rejects the buffer fails the completer instead of throwing
                        // to the caller.
                        completer.setException(e2)
                    }
                }
                val listenableFuture = FutureHelpers.nonCancelling(it.terminationFuture)
                val callback = ChainedCallback(this, 1)
                val executor = encoder.executor
                listenableFuture.addListener(CallbackRunnable(0, listenableFuture, callback), executor)
            }
            else -> {
                val list = o1 as List<*>
                // The completer receives a copy, so later changes to the incoming list do not
                // reach it.
                val copy = ArrayList(list)
                (target as ResultCompleter).set(copy)
            }
        }
    }

    override fun onDragStart(marker: g_2) {
        val nodes = (target as ComposeHostView).nodes

        for (node in nodes) {
            if (node !is MarkerElement) continue
            if (node.marker != marker) continue
            val position: LatLng = marker.a()
            val state = node.state
            state.dragging.value = true
            state.position.value = position
            state.dragPhase.value = DragPhase.START
            // Never true, so every matching node is updated.
            if (Unit.equals(true)) break
        }
    }

    override fun onDevice(bluetoothDevice: BluetoothDevice) {
        (target as PendingSignal).complete(Unit)
    }

    override fun onDragEnd(marker: g_2) {
        val nodes = (target as ComposeHostView).nodes

        for (node in nodes) {
            if (node !is MarkerElement) continue
            if (node.marker != marker) continue
            val position: LatLng = marker.a()
            val state = node.state
            // The position is written while dragging is still true, and dragging is left false
            // once the phase is END.
            val dragging = state.dragging
            dragging.value = true
            state.position.value = position
            dragging.value = false
            state.dragPhase.value = DragPhase.END
            // Never true, so every matching node is updated.
            if (Unit.equals(true)) break
        }
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val popup = (target as PopupHost).popup as o2_2?
        if (popup != null) {
            popup.a()
            return true
        } else {
            return false
        }
    }

    override fun current(): StateValue {
        return target as StateValue
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return ((target as m0_2).c).onMenuItemSelected(0, item)
    }

    // Keeps the low six bits below 16 as they are and shifts higher values up by one.
    fun readPackedValue(): Long {
        val readLong = (target as Parcel).readLong()
        val low = 0x3fL and readLong
        if (low < 16L) {
            return readLong
        }
        // Example: 0x50 has low bits 16, so it becomes 0x51, while 0x4F stays 0x4F. With low bits
        // 63, low + 1 is 64, which sets bit 6 instead of staying inside the six-bit field.
        return (readLong and 0x3fL.inv()) or (low + 1L)
    }

    fun readUnitValue(): Long {
        val parcel = target as Parcel
        val readByte = parcel.readByte()
        // Byte 1 maps to 1 shl 32 and byte 2 to 2 shl 32. Any other byte maps to 0.
        val type = if (readByte.toInt() == 1) {
            4294967296L
        } else if (readByte.toInt() == 2) {
            8589934592L
        } else {
            0L
        }
        // When this returns early, no float is read, so the parcel advances by one byte instead of
        // five.
        if (UnitType.sameType(type, 0L)) {
            return UnitValue.UNSPECIFIED
        }
        return com.google.android.play.core.appupdate.b_2.s0(type, parcel.readFloat())
    }

    // Closes every pooled connection that has no calls left.
    fun evictIdleConnections() {
        val pool = target as SocketPool
        // A ConcurrentLinkedQueue iterator is weakly consistent, so removing through it while
        // other threads add connections does not throw.
        val iterator = (pool.connections as ConcurrentLinkedQueue<*>).iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next() as PooledConnection
            // The emptiness check, the removal and setting noNewExchanges happen as one step under
            // the connection's lock. The socket is closed only after the lock is released.
            val socket: Socket? = synchronized(connection) {
                if (connection.calls.isEmpty()) {
                    iterator.remove()
                    connection.noNewExchanges = true
                    connection.socket
                } else {
                    null
                }
            }
            if (socket != null) {
                Sockets.closeQuietly(socket)
            }
        }
        // Once no connections remain, all queued cleanup jobs are cancelled.
        if ((pool.connections as ConcurrentLinkedQueue<*>).isEmpty()) {
            (pool.cleanupQueue as JobQueue).cancelAll()
        }
    }

    @Throws(IOException::class)
    fun parseAnimation(
        context: Context,
        url: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?,
    ): d0_2 {
        val cache = target as AnimationCache
        val type = contentType ?: "application/json"
        val format: AnimationFormat
        val result: d0_2
        // Zip is recognised by content type or by a URL path ending in ".lottie", ignoring the
        // query. Gzip is recognised by type or ".tgs". Everything else, including a null content
        // type, is parsed as JSON.
        if (!type.contains("application/zip") && !type.contains("application/x-zip") &&
            !type.contains("application/x-zip-compressed") && !url.split("?")[0].endsWith(".lottie")
        ) {
            if (!type.contains("application/gzip") && !type.contains("application/x-gzip") &&
                !url.split("?")[0].endsWith(".tgs")
            ) {
                DebugLog.trace()
                format = AnimationFormat.JSON
                result = if (cacheKey != null) {
                    // With a cache key, the stream is first written to a temp file and parsed from
                    // that file, so the cache holds the same bytes that were parsed.
                    val file = cache.writeTempCacheFile(url, stream, format)
                    val input = FileInputStream(file.absolutePath)
                    com.airbnb.lottie.p_2.e(StreamReaders.reader(input), url)
                } else {
                    com.airbnb.lottie.p_2.e(StreamReaders.reader(stream), null)
                }
            } else {
                DebugLog.trace()
                format = AnimationFormat.GZIP
                result = if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, stream, format)
                    val input = GZIPInputStream(FileInputStream(file))
                    com.airbnb.lottie.p_2.e(StreamReaders.reader(input), url)
                } else {
                    val input = GZIPInputStream(stream)
                    com.airbnb.lottie.p_2.e(StreamReaders.reader(input), null)
                }
            }
        } else {
            DebugLog.trace()
            format = AnimationFormat.ZIP
            result = if (cacheKey != null) {
                val file = cache.writeTempCacheFile(url, stream, format)
                com.airbnb.lottie.p_2.g(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                com.airbnb.lottie.p_2.g(context, ZipInputStream(stream), null)
            }
        }
        // The temp file is promoted by dropping ".temp" only when parsing produced a result. A
        // failed rename is only logged, and the parsed result is still returned.
        if (cacheKey != null && result.a != null) {
            val fileName = AnimationCache.cacheFileName(url, format, true)
            val file = File(cache.cacheDir(), fileName)
            val finalPath = file.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = file.renameTo(finalFile)
            finalFile.toString()
            DebugLog.trace()
            if (!renamed) {
                DebugLog.warn(
                    "Unable to rename cache file " + file.absolutePath + " to " + finalFile.absolutePath + ".",
                )
            }
        }
        return result
    }

    fun onDelegateCreated(delegate: LifecycleDelegate) {
        val it: eh0 = target as eh0
        // The delegate is stored before the queued actions run, and the actions run in insertion
        // order. If an action throws, the queue is not cleared.
        it.a = delegate
        val iterator = (it.c as LinkedList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as DeferredAction).run()
        }
        (it.c as LinkedList<*>).clear()
        it.b = null
    }

    override fun accept(
        obj: Any?,
        obj2: Any?,
    ) {
        val iJavaScriptFrameClientService = obj2 as TaskCompletion
        val clientService = target as ServiceClient
        val service = obj as ServiceConnectionClient
        val requestClientCallbackStub = CallbackStub(clientService, iJavaScriptFrameClientService)
        val complianceOptions = service.n() as RemoteService

        val complianceOptions2 = ComplianceOptions.newBuilder(service.c)
        val apiMetadata = ApiMetadata.fromComplianceOptions(
            ComplianceOptions(
                complianceOptions2.a,
                complianceOptions2.b,
                complianceOptions2.c,
                complianceOptions2.d,
            ),
        )
        val requestClientCallback = clientService.clientTag
        val iBilingClientService = complianceOptions.a()

        // The parcel holds the binder, then the tag, then the metadata, because a Parcel is read
        // back in the order it was written.
        iBilingClientService.writeStrongBinder(requestClientCallbackStub)
        iBilingClientService.writeString(requestClientCallback)
        ParcelWriter.writeParcelable(iBilingClientService, apiMetadata)
        complianceOptions.e(iBilingClientService, 2)
    }
}
