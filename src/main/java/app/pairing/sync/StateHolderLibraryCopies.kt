// Copies of library internals that no code of the program calls, moved out of StateHolder; left out of the build.
// Moved unchanged from app/pairing/sync/StateHolder.kt (constructors and members of class StateHolder; the class also
// implemented EncoderListener, RemoteAction, xx_2, x00_2, ResultContinuation, SuccessHandler, oj0, SlotSource for them):
// gRPC Attributes builder (kind 13: toImmutable, toMutable, put), PickFirstLeafLoadBalancer health listener (kind 15: h),
// RetriableStream sublistener (kind 16: d, k, o, t), scheduled-future handle (kind 14: cancel; only TaskRunnable's
// gRPC case 13 calls it, on k00_2/sz_2, which exist nowhere in the tree); Places SDK fetch-place logger (kind 18: then),
// autocomplete response mapper (onSuccess), Places analytics (sendRequest, logSessionOptions, submit; kinds 20/21, built
// only by the left-out Places copies autocomplete/AutocompleteFragmentFactory*.java, which call none of these members);
// Play services location RemoteCall (accept), API options holder (kind 10), GoogleApiAvailability cache (kind 11:
// clientAvailability); CameraX Recorder video encoder callback (onError, onStop, onData); Compose composition trace
// (collect) and foundation overscroll animation (kind 3: animateBy); androidx.loader LoaderManager (kind 23: dumpLoaders,
// toString); AnimatorSet holder (kind 4); EventBus PendingPostQueue (enqueue, dequeue); Firebase Crashlytics analytics
// listener (onAnalyticsEvent), Firebase installations CrossProcessLock (kind 6: acquireProcessLock, releaseProcessLock),
// Firebase messaging onConfigUpdate; constructor(kind) kinds 29/else (counter and list pairs). No file constructs these
// kinds (callers build only kinds 20, 21, 22 and 26) and none calls these members.

package app.pairing.sync

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.SparseIntArray
import androidx.camera.video.internal.encoder.EncodeException
import androidx.compose.foundation.lazy.layout.u0_2
import androidx.compose.runtime.n2_2
import androidx.lifecycle.a0_2
import androidx.lifecycle.j1_2
import androidx.lifecycle.o1_2
import animation.AnimationState
import androidx.compose.animation.core.AnimationVector
import animation.Animations
import arrays.SparseList
import callbacks.ResultCallback
import checks.Checks
import collections.CollectionUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.internal.w_2
import com.google.android.gms.internal.location.s
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.location.LocationRequest
import com.google.android.libraries.places.internal.ad_2
import com.google.android.libraries.places.internal.af0
import com.google.android.libraries.places.internal.di0
import com.google.android.libraries.places.internal.ei0
import com.google.android.libraries.places.internal.fd_2
import com.google.android.libraries.places.internal.fm0
import com.google.android.libraries.places.internal.ge0
import com.google.android.libraries.places.internal.iq_2
import com.google.android.libraries.places.internal.j50_2
import com.google.android.libraries.places.internal.k50_2
import com.google.android.libraries.places.internal.kg0
import com.google.android.libraries.places.internal.kw_2
import com.google.android.libraries.places.internal.le_2
import com.google.android.libraries.places.internal.m60_2
import com.google.android.libraries.places.internal.md_2
import com.google.android.libraries.places.internal.n60_2
import com.google.android.libraries.places.internal.od0
import com.google.android.libraries.places.internal.oj0
import com.google.android.libraries.places.internal.op_2
import com.google.android.libraries.places.internal.oy
import com.google.android.libraries.places.internal.p60
import com.google.android.libraries.places.internal.pd0
import com.google.android.libraries.places.internal.pm0
import com.google.android.libraries.places.internal.pz
import com.google.android.libraries.places.internal.qk0
import com.google.android.libraries.places.internal.qv_2
import com.google.android.libraries.places.internal.sd0
import com.google.android.libraries.places.internal.sz_2
import com.google.android.libraries.places.internal.td_2
import com.google.android.libraries.places.internal.to_2
import com.google.android.libraries.places.internal.uf0
import com.google.android.libraries.places.internal.w00_2
import com.google.android.libraries.places.internal.x00_2
import com.google.android.libraries.places.internal.xx_2
import com.google.android.libraries.places.internal.y20
import com.google.android.libraries.places.internal.yd0
import com.google.android.libraries.places.internal.z10_2
import com.google.android.libraries.places.internal.z30_2
import com.google.android.libraries.places.internal.zzbns
import com.google.android.libraries.places.internal.zzom
import com.google.android.libraries.places.internal.zzor
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.libraries.places.widget.model.AutocompleteListDensity
import com.google.firebase.messaging.v_2
import app.coroutine.CoroutineBuilders
import concurrency.LaunchedJob
import concurrency.Scope
import encoder.EncodedFrame
import encoder.EncoderListener
import encoder.EncoderTask
import events.EventSink
import executors.InlineExecutor
import extras.AnalyticsSink
import extras.EmptyExtras
import futures.ResultSink
import keys.AttributeKey
import lambdas.ScrollAnimation
import loaders.LoaderRecord
import loaders.LoaderStore
import lookup.FetchRequest
import lookup.FetchResponse
import lookup.LookupRequest
import lookup.ResponseBuilder
import queue.QueueNode
import recorder.OutputSettings
import recorder.VideoRecorder
import remote.RemoteAction
import signin.ApiOptions
import slots.SlotSource
import snapshots.SnapshotScope
import streams.MessageProducer
import tasks.ResultContinuation
import tasks.SettableTask
import tasks.SuccessHandler
import tasks.TaskCompletion
import timing.DefaultClock
import traces.SourceTraces
import transport.EventPriority
import transport.ProductInfo
import transport.TransportEvent
import units.ScreenDensity
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.logging.Level

    constructor(attributes: qv_2) : this(13, attributes, null)

    constructor(logger: af0, request: FetchRequest, unused: yd0) : this(18, logger, request)

    constructor(state: sz_2, future: ScheduledFuture<*>) : this(14, state, null) {
        // The future is checked before being stored, so second is never null for this kind.
        Checks.checkNotNull(future, "future")
        second = future
    }

    constructor(call: z30_2, substream: p60) : this(16, substream, call)

    constructor(lb: k50_2) : this(15, null, lb)

    constructor(tag: String, options: ApiOptions, api: com.google.android.gms.common.api.d_2) : this(10, options, tag)

    constructor(owner: a0_2, store: o1_2) : this(23, owner, null) {
        val extras = EmptyExtras.INSTANCE
        val provider = v_2(store, LoaderStore.FACTORY, extras)
        val type = LoaderStore::class
        // Classes without a qualified name cannot form the key and are rejected.
        val name = type.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key matches the default key that ViewModelProvider uses for this class, so the same
        // instance is shared with other lookups of that type.
        second = provider.A(type, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name) as LoaderStore
    }

    constructor(animator: Animator) : this(4, null, null) {
        val set = AnimatorSet()
        second = set
        set.play(animator)
    }

    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            3 -> {
                val converter = Animations.FLOAT_CONVERTER
                val zero: Float = 0.0f
                // The state starts at 0 with Long.MIN_VALUE for both times and is not running.
                second = AnimationState(
                    converter,
                    zero,
                    converter.convertToVector(zero),
                    Long.MIN_VALUE,
                    Long.MIN_VALUE,
                    false,
                )
            }
            11 -> {
                val availability = com.google.android.gms.common.c_2.f
                first = SparseIntArray()
                second = availability
            }
            29 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
            else -> {
                first = SparseList(0)
                second = SparseList(0)
            }
        }
    }
    override fun accept(client: Any?, completion: Any?) {
        val listener = completion as TaskCompletion
        (client as s).A(first as f4_2, second as LocationRequest, listener)
    }

    fun toImmutable(): qv_2 {
        // Exactly one of first (immutable) and second (mutable map) is live. Converting clears the
        // other.
        if (second as IdentityHashMap<*, *>? != null) {
            first = qv_2(second as IdentityHashMap<*, *>, 0)
            second = null
        }
        return first as qv_2
    }

    fun sendRequest(md: md_2) {
        val liteMd = md.o() as td_2
        val builder = pm0.v()
        builder.s()
        (builder.Y as pm0).x(1)
        builder.s()
        (builder.Y as pm0).w(liteMd)
        val message = builder.o() as pm0
        val productId: Int? = 79508299
        val product = ProductInfo(productId)
        val event = TransportEvent(message, EventPriority.DEFAULT, product)
        (first as j1_2).N(event, com.google.firebase.messaging.i_2(8))
    }

    /** Converts the immutable attributes back into a mutable map with room for [reserveDelta] more entries. */
    fun toMutable(reserveDelta: Int): IdentityHashMap<Any?, Any?> {
        if (second as IdentityHashMap<*, *>? == null) {
            // The capacity is the current size plus reserveDelta. For example, 4 attributes with a
            // delta of 1 give 5.
            val map = IdentityHashMap<Any?, Any?>((first as qv_2).a.size + reserveDelta)
            second = map
            map.putAll((first as qv_2).a)
            first = null
        }
        @Suppress("UNCHECKED_CAST")
        return second as IdentityHashMap<Any?, Any?>
    }

    override fun onError(error: EncodeException) {
        (first as ResultSink).fail(error)
    }

    override fun collect(group: Int?): List<*> {
        val list = (first as SlotSource).collect(null)
        val reader = second as n2_2
        val current = reader.v
        if (current < 0) {
            return list
        }
        return CollectionUtils.plus(SourceTraces.build(reader, group, current, reader.E(reader.b, current)), list)
    }

    override fun onStop() {
        (first as ResultSink).complete(null)
    }

    override fun d() {
        val call = second as z30_2
        if (!call.j()) {
            return
        }
        val context = call.c
        context.b(n60_2(this, 1))
        context.a()
    }

    fun dumpLoaders(
        prefix: String,
        writer: PrintWriter,
    ) {
        val store = second as LoaderStore
        // Nothing is printed when there are no loaders.
        if (store.loaders.size() > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            val inner = "$prefix    "
            var i = 0
            while (i < store.loaders.size()) {
                val info = store.loaders.valueAt(i) as LoaderRecord
                writer.print(prefix)
                writer.print("  #")
                writer.print(store.loaders.keyAt(i))
                writer.print(": ")
                writer.println(info.toString())
                writer.print(inner)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mArgs=")
                writer.println(null as Any?)
                writer.print(inner)
                writer.print("mLoader=")
                writer.println(info.loader)
                val loader = info.loader
                val loaderPrefix = "$inner  "
                writer.print(loaderPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mListener=")
                writer.println(loader.a)
                if (loader.b || loader.e) {
                    writer.print(loaderPrefix)
                    writer.print("mStarted=")
                    writer.print(loader.b)
                    writer.print(" mContentChanged=")
                    writer.print(loader.e)
                    writer.print(" mProcessingChange=")
                    writer.println(false)
                }
                if (loader.c || loader.d) {
                    writer.print(loaderPrefix)
                    writer.print("mAbandoned=")
                    writer.print(loader.c)
                    writer.print(" mReset=")
                    writer.println(loader.d)
                }
                if (loader.g != null) {
                    writer.print(loaderPrefix)
                    writer.print("mTask=")
                    writer.print(loader.g)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (loader.h != null) {
                    writer.print(loaderPrefix)
                    writer.print("mCancellingTask=")
                    writer.print(loader.h)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (info.callbacks != null) {
                    writer.print(inner)
                    writer.print("mCallbacks=")
                    writer.println(info.callbacks)
                    val callbacks = info.callbacks
                    val callbacksPrefix = "$inner  "
                    writer.print(callbacksPrefix)
                    writer.print("mDeliveredData=")
                    writer.println(callbacks.delivered)
                }
                writer.print(inner)
                writer.print("mData=")
                val data = info.value()
                // Data prints as the class's simple name plus the class identity hash in hex, such
                // as "String{1b6d3586}", or as "null".
                val builder = StringBuilder(64)
                if (data == null) {
                    builder.append("null")
                } else {
                    val type = data.javaClass
                    builder.append(type.simpleName)
                    builder.append("{")
                    builder.append(Integer.toHexString(System.identityHashCode(type)))
                    builder.append("}")
                }
                writer.println(builder.toString())
                writer.print(inner)
                writer.print("mStarted=")
                writer.println(info.observerCount > 0)
                i++
            }
        }
    }

    @Synchronized
    fun enqueue(node: QueueNode) {
        // second is the tail and first is the head. Both are null or both are set, and a head
        // without a tail is rejected.
        val tail = second as QueueNode?
        if (tail != null) {
            tail.next = node
            second = node
        } else {
            // A null tail with a non-null head means the invariant was broken, and the node is not
            // added.
            if (first as QueueNode? != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            second = node
            first = node
        }
        (this as java.lang.Object).notifyAll()
    }

    override fun h(stateInfo: kw_2) {
        val hl = second as k50_2
        val petiole = hl.o
        val index = hl.i
        if (petiole) {
            k50_2.s_2.logp(
                Level.WARNING,
                "io.grpc.internal.PickFirstLeafLoadBalancer\$HealthListener",
                "onSubchannelState",
                "Ignoring health status {0} for subchannel {1} as this is not under a petiole policy",
                arrayOf<Any?>(stateInfo, (first as j50_2).a),
            )
            return
        }
        k50_2.s_2.logp(
            Level.FINE,
            "io.grpc.internal.PickFirstLeafLoadBalancer\$HealthListener",
            "onSubchannelState",
            "Received health status {0} for subchannel {1}",
            arrayOf<Any?>(stateInfo, (first as j50_2).a),
        )
        (first as j50_2).d = stateInfo
        // The new state is pushed only when the index is valid and points at this subchannel.
        // Otherwise it is only recorded.
        if (index.f() && (first as j50_2) === hl.h.get(index.h())) {
            hl.g(first as j50_2)
        }
    }

    override fun onData(data: EncodedFrame) {
        val recorder = second as VideoRecorder
        val audioBuffer = recorder.audioBuffer
        if (!recorder.stopping) {
            val cached = recorder.cachedKeyframe
            val replaced: Boolean
            // At most one keyframe is cached. An older cached frame is closed before being dropped
            // or replaced, so its buffer is released.
            if (cached != null) {
                cached.close()
                recorder.cachedKeyframe = null
                replaced = true
            } else {
                replaced = false
            }
            // Bit 1 of the flags marks a keyframe (the MediaCodec key-frame flag). Only a keyframe
            // can start the muxer.
            if ((data.info.flags and 1) != 0) {
                recorder.cachedKeyframe = data
                // While audio is enabled but no audio sample has arrived, the keyframe stays
                // cached and the muxer waits.
                if (recorder.audioState == 4 && audioBuffer.d()) {
                    if (replaced) {
                        g4_2.x("Recorder", "Replaced cached video keyframe with newer keyframe.")
                        return
                    }
                    g4_2.x(
                        "Recorder",
                        "Cached video keyframe while we wait for first audio sample before starting muxer.",
                    )
                    return
                }
                g4_2.x("Recorder", "Received video keyframe. Starting muxer...")
                if (recorder.audioState == 4 && audioBuffer.d()) {
                    throw AssertionError("Audio is enabled but no audio sample is ready. Cannot start media muxer.")
                }
                val keyframe = recorder.cachedKeyframe
                    ?: throw AssertionError("Media muxer cannot be started without an encoded video frame.")
                try {
                    recorder.cachedKeyframe = null
                    val keyframeTimeUs = keyframe.info.presentationTimeUs
                    val audioSamples = ArrayList<EncodedFrame>()
                    while (!audioBuffer.d()) {
                        val sample = audioBuffer.a() as EncodedFrame
                        // Audio samples timed before the keyframe are discarded, so the recording
                        // starts from the keyframe.
                        if (sample.info.presentationTimeUs >= keyframeTimeUs) {
                            audioSamples.add(sample)
                        }
                    }
                    keyframe.size()
                    val count = audioSamples.size
                    var index = 0
                    while (index < count) {
                        val sample = audioSamples[index]
                        index++
                        sample.size()
                    }
                    try {
                        if ((VideoRecorder.checkNotNull(recorder.settings) as OutputSettings).sizeLimit == -1) {
                            val segment = recorder.segmentInfo
                            val defaultLimit = VideoRecorder.DEFAULTS.sizeLimit
                            if (segment != null) {
                                val bitrate = segment.bitrate
                            }
                        }
                        throw NullPointerException()
                    } catch (e: IOException) {
                        val message = e.message
                        val errorType = if (e is FileNotFoundException && message != null &&
                            message.contains("No space left on device", false)
                        ) {
                            3
                        } else {
                            5
                        }
                        recorder.onRecordingError(errorType, e)
                    }
                } catch (e: Throwable) {
                    // On any failure the keyframe is closed before rethrowing. A failure while
                    // closing is attached as suppressed and does not replace the original.
                    try {
                        keyframe.close()
                    } catch (e2: Throwable) {
                        e.addSuppressed(e2)
                    }
                    throw e
                }
                keyframe.close()
                return
            }
            if (replaced) {
                g4_2.x(
                    "Recorder",
                    "Dropped cached keyframe since we have new video data and have not yet received audio data.",
                )
            }
            // Before the muxer starts, non-keyframe video is useless, so it is closed and the
            // encoder is sent a task.
            g4_2.x("Recorder", "Dropped video data since muxer has not yet started and data is not a keyframe.")
            val encoder = recorder.videoEncoder
            encoder.executor.execute(EncoderTask(encoder, 2))
            data.close()
            return
        }
        // Once stopping, all incoming video is closed without being written.
        g4_2.x("Recorder", "Drop video data since recording is stopping.")
        data.close()
    }

    override fun onConfigUpdate(config: com.google.firebase.messaging.i_2) {}

    override fun k(headers: oy) {
        val substream = first as p60
        val previousAttempts = substream.d
        if (previousAttempts > 0) {
            val key = z30_2.E
            // Any existing value for the key is removed first, so exactly one attempt count is
            // sent. Nothing is sent for the first attempt, where the count is 0.
            headers.c(key)
            headers.b(key, previousAttempts.toString())
        }
        val call = second as z30_2
        val task = call.o(substream)
        if (task != null) {
            call.b.execute(task)
        }
        // Headers are passed on only from the committed substream. Other attempts still commit
        // above but report nothing.
        if (call.o.f === substream) {
            val throttle = call.m
            if (throttle != null) {
                // The add is capped and applied with compare-and-set, so concurrent successes
                // never push the counter past throttle.a. For example, a counter of 7 with an
                // increment of 2 and a max of 8 becomes 8. The loop ends early when the counter is
                // already at the max.
                do {
                    val counter = throttle.d
                    val current = counter.get()
                    val max = throttle.a
                } while (current != max && !counter.compareAndSet(current, Math.min(throttle.c + current, max)))
            }
            val context = call.c
            context.b(z10_2(14, this, headers))
            context.a()
        }
    }

    @Throws(ApiException::class)
    override fun onSuccess(result: Any?): SettableTask {
        val mapper = first as uf0
        val request = second as LookupRequest
        val response = result as iq_2
        val task = SettableTask()
        val types = response.v()
        val fields = response.w()
        val mappedTypes = ArrayList<Any?>()
        val mappedFields = ArrayList<Any?>()
        val label = response.x()
        @Suppress("UNCHECKED_CAST")
        for (type in types as List<to_2>) {
            mappedTypes.add(mapper.f.a(type))
        }
        @Suppress("UNCHECKED_CAST")
        for (field in fields as List<op_2>) {
            mappedFields.add(kg0.a(field))
        }
        val link = response.y()
        val builder = ResponseBuilder()
        builder.entries = mappedTypes
        builder.mode = 1
        builder.status = 1
        builder.token = null
        // Empty strings become null, so the response carries no empty label or link.
        builder.label = if (label.isEmpty()) null else label
        // The request's mode overrides the earlier value.
        builder.mode = request.mode
        builder.status = 1
        builder.link = if (!link.isEmpty()) Uri.parse(link) else null
        task.setResult(builder.build())
        return task
    }

    override fun o(producer: MessageProducer) {
        val call = second as z30_2
        val winning = call.o.f
        // A committed substream must exist before any message arrives. The check fails otherwise.
        Checks.checkState("Headers should be received prior to messages.", winning != null)
        // Messages from a substream that lost the commit are never delivered. The loop ends when
        // the producer has no more streams.
        if (winning !== first as p60) {
            // Not the committed stream: drain and close the pending messages.
            while (true) {
                val stream = producer.stream as InputStream?
                producer.stream = null
                if (stream == null) {
                    return
                }
                y20.f(stream)
            }
        }
        val context = call.c
        context.b(z10_2(17, this, producer))
        context.a()
    }

    override fun then(task: SettableTask): Any? {
        val logger = first as af0
        val request = second as FetchRequest
        logger.d.e(request, 3)
        "IsOpenGetPlace".plus("Duration")
        qk0.g()
        qk0.g()
        "IsOpenGetPlace".plus("Battery")
        qk0.g()
        return task.getResult() as FetchResponse
    }

    fun onAnalyticsEvent(eventId: Int, extras: Bundle) {
        val message = String.format(
            Locale.US,
            "Analytics listener received message. ID: %d, Extras: %s",
            eventId,
            extras,
        )
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        // Events without a name are dropped after being logged.
        val eventName = extras.getString("name") ?: return

        val params = extras.getBundle("params") ?: Bundle()
        // The params origin "clx" routes the event to first. Any other origin goes to second. A
        // null sink drops the event.
        val handler: EventSink? = if ("clx" == params.getString("_o")) {
            first as ge0?
        } else {
            second as AnalyticsSink?
        }
        handler?.logEvent(eventName, params)
    }

    @Synchronized
    fun dequeue(): QueueNode? {
        val head = first as QueueNode? ?: return null

        first = head.next
        // Taking the last node also clears the tail, which keeps both ends null together.
        if (first == null) {
            second = null
        }
        return head
    }

    fun releaseProcessLock() {
        // The lock is released before its channel is closed. A failure is logged and not thrown,
        // so callers always continue.
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    companion object {

        /**
         * Takes an exclusive lock on a file shared between processes.
         *
         * @return the held lock, or null if it could not be created or acquired.
         */
        @JvmStatic
        fun acquireProcessLock(context: Context): StateHolder? {
            var fileChannel: FileChannel? = null
            var fileLock: FileLock? = null
            var error: Throwable? = null
            try {
                val lockFile = File(context.filesDir, "generatefid.lock")
                fileChannel = RandomAccessFile(lockFile, "rw").channel
                // lock() blocks until no other process holds the file. Within this process, a
                // second holder gets OverlappingFileLockException instead.
                fileLock = fileChannel.lock()
                return StateHolder(6, fileChannel, fileLock)
            } catch (e: IOException) {
                error = e
            } catch (e: Error) {
                // Errors are caught as well, so any failure ends in a null return with partial
                // resources released.
                error = e
            } catch (e: OverlappingFileLockException) {
                error = e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            // The lock is released before its channel is closed. Close failures are ignored
            // because null is returned either way.
            if (fileLock != null) {
                try {
                    fileLock.release()
                } catch (e: IOException) {
                    // Ignored: the lock is being given up anyway.
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close()
                } catch (e: IOException) {
                    // Ignored: the channel is being given up anyway.
                }
            }
            return null
        }
    }

    override fun t(status: pz, progress: w00_2, headers: oy) {
        var pushbackMs: Int? = -1
        val call = second as z30_2
        synchronized(call.i) {
            var state = call.o
            val substream = first as p60
            substream.b = true
            val drained = state.c
            // The closed substream is taken out of the drained collection by building a new
            // immutable state. State snapshots are replaced and never changed in place.
            if (drained.contains(substream)) {
                val list = ArrayList(drained)
                list.remove(substream)
                state = m60_2(state.b, Collections.unmodifiableCollection(list), state.d, state.f, state.g, state.a, state.h, state.e)
            }
            call.o = state
            val code: Any? = status.a
            call.n.a.add(code.toString())
        }
        // After the decrement, only a counter equal to Int.MIN_VALUE hands this close to the call
        // context and skips all retry handling below.
        if (call.r.decrementAndGet() == Int.MIN_VALUE) {
            val context = call.c
            context.b(n60_2(this, 0))
            context.a()
            return
        }
        val substream = first as p60
        if (substream.c) {
            val task = call.o(substream)
            if (task != null) {
                call.b.execute(task)
            }
            if (call.o.f === substream) {
                call.u(status, progress, headers)
                return
            }
        } else {
            val miscarried = w00_2.MISCARRIED
            // Transparent retries of miscarried attempts are capped by a call-wide counter. The
            // 1001st one is not retried, and the call is failed with this status as the cause.
            if (progress == miscarried && call.q.incrementAndGet() > 1000) {
                val current = second as z30_2
                val failed = first as p60
                val task = current.o(failed)
                if (task != null) {
                    current.b.execute(task)
                }
                if (current.o.f === failed) {
                    current.u(
                        pz.l.e("Too many transparent retries. Might be a bug in gRPC").d(zzbns(status)),
                        progress,
                        headers,
                    )
                    return
                }
            } else {
                // Transparent retries are only possible before any substream has been committed.
                if (call.o.f == null) {
                    // Transparent retry: replace the substream without counting an attempt.
                    if (progress == miscarried || progress == w00_2.REFUSED && call.p.compareAndSet(false, true)) {
                        val current = second as z30_2
                        val previous = first as p60
                        // The replacement keeps the previous attempt number, so the transparent
                        // retry does not count against the attempt limit.
                        val replacement = current.p(previous.d, true, false)
                        if (replacement != null) {
                            // When hedging, the replacement takes the failed substream's place in
                            // the active list under the lock, so the hedge count stays the same.
                            if (current.h) {
                                synchronized(current.i) {
                                    val snapshot = current.o
                                    val list = ArrayList(snapshot.d)
                                    list.remove(previous)
                                    list.add(replacement)
                                    current.o = m60_2(
                                        snapshot.b, snapshot.c, Collections.unmodifiableCollection(list),
                                        snapshot.f, snapshot.g, snapshot.a, snapshot.h, snapshot.e,
                                    )
                                }
                            }
                            val target = second as z30_2
                            target.b.execute(z10_2(16, this, replacement))
                            return
                        }
                        return
                    }
                    // A dropped attempt is never retried. When hedging, call.t() is run instead.
                    if (progress == w00_2.DROPPED) {
                        if (call.h) {
                            call.t()
                        }
                    } else {
                        call.p.set(true)
                        if (call.h) {
                            // Hedging: decide from the status code and the server pushback.
                            val value = headers.a(z30_2.F) as String?
                            if (value != null) {
                                // An unparseable header leaves pushbackMs at -1, which counts as a
                                // negative pushback below. An absent header sets it to null, which
                                // means no pushback.
                                try {
                                    pushbackMs = Integer.valueOf(value)
                                } catch (e: NumberFormatException) {
                                    // Keeps the default of -1.
                                }
                            } else {
                                pushbackMs = null
                            }
                            val current = second as z30_2
                            val retriable = current.g.c.contains(status.a)
                            // As in the retry branch, the throttle is consulted only for a
                            // retriable code or a negative pushback.
                            val throttled = if (current.m != null && (retriable || pushbackMs != null && pushbackMs < 0)) {
                                !current.m.a()
                            } else {
                                false
                            }
                            // A positive pushback is reset to 0 when the code is retriable, not
                            // throttled and status.g() is false. In that case the next hedge is
                            // not delayed.
                            if (retriable && !throttled && !status.g() && pushbackMs != null && pushbackMs > 0) {
                                pushbackMs = 0
                            }
                            val commit = retriable && !throttled
                            if (commit) {
                                current.w(pushbackMs)
                            }
                            // The failed hedge is removed from the active list under call.i. The
                            // handler stops there if another hedge may still succeed. Otherwise it
                            // falls through and commits this failure.
                            synchronized(current.i) {
                                val snapshot = current.o
                                val failed = first as p60
                                val list = ArrayList(snapshot.d)
                                list.remove(failed)
                                current.o = m60_2(
                                    snapshot.b, snapshot.c, Collections.unmodifiableCollection(list),
                                    snapshot.f, snapshot.g, snapshot.a, snapshot.h, snapshot.e,
                                )
                                if (commit && (current.s(current.o) || !current.o.d.isEmpty())) {
                                    return
                                }
                            }
                        } else {
                            // Retry policy: schedule another attempt after a backoff or the server pushback.
                            val policy = call.f
                            var delayNanos = 0L
                            var retry = false
                            if (policy != null) {
                                val retriable = policy.f.contains(status.a)
                                val value = headers.a(z30_2.F) as String?
                                if (value != null) {
                                    try {
                                        pushbackMs = Integer.valueOf(value)
                                    } catch (e: NumberFormatException) {
                                        // Keeps the default of -1.
                                    }
                                } else {
                                    pushbackMs = null
                                }
                                val throttled = if (call.m != null) {
                                    // The throttle is consulted only for a retriable status or a
                                    // negative pushback. A status that is neither, with no
                                    // pushback or a non-negative one, never costs throttle budget.
                                    if (!retriable && (pushbackMs == null || pushbackMs >= 0)) false else !call.m.a()
                                } else {
                                    false
                                }
                                val retryPolicy = call.f
                                // Another attempt is allowed only while the attempt limit
                                // retryPolicy.a is greater than this attempt's number plus one,
                                // and the throttle did not refuse. For example, with a limit of 3,
                                // attempt 1 may retry but attempt 2 may not.
                                if (retryPolicy.a > substream.d + 1 && !throttled) {
                                    // With no pushback header the status code decides, using
                                    // exponential backoff. A parseable pushback overrides the
                                    // code. Zero or more schedules the retry after exactly that
                                    // many milliseconds, and a negative value means no retry.
                                    if (pushbackMs == null) {
                                        if (retriable) {
                                            val backoff = call.x
                                            val random = z30_2.H
                                            val jitter = z30_2.I
                                            val nextDouble = random.nextDouble()
                                            val backoffDouble = backoff.toDouble()
                                            // The jitter factor is either nextDouble * 0.8 + 0.4
                                            // (between 0.4 and 1.2) or nextDouble alone (between 0
                                            // and 1), times the current backoff in nanoseconds.
                                            // For example, with a 1 s backoff and jitter on, a
                                            // draw of 0.5 gives 0.8 s.
                                            delayNanos = ((if (jitter) nextDouble * 0.8 + 0.4 else nextDouble) * backoffDouble).toLong()
                                            // The next backoff grows by the factor retryPolicy.d
                                            // but never exceeds call.f.c. For example, 1 s times
                                            // 2.0, capped at 5 s, gives 2 s, then 4 s, then stays
                                            // at 5 s.
                                            call.x = Math.min((backoffDouble * retryPolicy.d).toLong(), call.f.c)
                                            retry = true
                                        }
                                    } else if (pushbackMs >= 0) {
                                        delayNanos = TimeUnit.MILLISECONDS.toNanos(pushbackMs.toLong())
                                        // A server-chosen delay resets the backoff to call.f.b, so
                                        // later computed delays start over from the initial value.
                                        call.x = call.f.b
                                        retry = true
                                    }
                                }
                            }
                            if (retry) {
                                val next = call.p(substream.d + 1, false, false)
                                if (next != null) {
                                    // The future is created and stored on the call under call.i
                                    // before scheduling. This way the scheduled task and any
                                    // concurrent cancel work through the same reference.
                                    val future = synchronized(call.i) {
                                        val created = f4_2(call.i, 4)
                                        call.v = created
                                        created
                                    }
                                    val target = second as z30_2
                                    val retryTask = com.google.android.gms.cloudmessaging.i_2(7, this, future, next, false)
                                    // The retry runs on the scheduler after delayNanos. This
                                    // handler returns immediately and leaves the call uncommitted
                                    // until the next attempt reports.
                                    future.v(target.d.schedule(retryTask, delayNanos, TimeUnit.NANOSECONDS))
                                    return
                                }
                                return
                            }
                        }
                    }
                }
                // Reached when no retry or hedge was started. The failure is committed and
                // reported only if this substream is the one the call committed to.
                val current = second as z30_2
                val failed = first as p60
                val task = current.o(failed)
                if (task != null) {
                    current.b.execute(task)
                }
                if (current.o.f === failed) {
                    current.u(status, progress, headers)
                }
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 23 has a custom form. All other kinds use the default toString.
            23 -> {
                val builder = StringBuilder(128).append("LoaderManager{")
                    .append(Integer.toHexString(System.identityHashCode(this))).append(" in ")
                val type = (first as a0_2).javaClass
                builder.append(type.simpleName).append("{")
                    .append(Integer.toHexString(System.identityHashCode(type))).append("}}").toString()
            }
            else -> super.toString()
        }
    }

    fun animateBy(delta: Float, density: ScreenDensity, scope: Scope) {
        // Deltas at or below the threshold, converted to pixels for this density, start no
        // animation.
        if (delta <= density.toPx(u0_2.a)) {
            return
        }
        val snapshot = SnapshotScope.current()
        val observer = if (snapshot != null) snapshot.readObserver() else null
        val previous = SnapshotScope.enter(snapshot)
        try {
            val current = ((second as AnimationState).value as Number).toFloat()
            // Any earlier animation job is cancelled first, so only one job ever drives second.
            val job = first as LaunchedJob?
            if (job != null) {
                job.cancel(null)
            }
            val state = second as AnimationState
            // A running animation continues from its current value minus delta. Otherwise a new
            // state starts at -delta.
            if (state.isRunning) {
                second = Animations.copyState(state, current - delta, 0.0f, 30)
            } else {
                second = AnimationState(Animations.FLOAT_CONVERTER, -delta)
            }
            first = CoroutineBuilders.launch(scope, null, null, ScrollAnimation(this, null, 1), 3)
        } finally {
            // The snapshot entered above is always exited, even if launching throws.
            SnapshotScope.exit(snapshot, previous, observer)
        }
    }

    /** Returns the cached availability for the API's minimum version, querying it when unknown. */
    fun clientAvailability(context: Context, api: com.google.android.gms.common.api.c_2): Int {
        w_2.i(context)
        w_2.i(api)
        val minVersion = api.a()
        val cache = first as SparseIntArray
        // A hit returns the stored result without querying. Missing entries read as -1.
        val cached = synchronized(cache) {
            cache.get(minVersion, -1)
        }
        if (cached != -1) {
            return cached
        }
        val results = first as SparseIntArray
        synchronized(results) {
            var result = 0
            var index = 0
            while (true) {
                if (index >= results.size()) {
                    result = -1
                    break
                }
                val key = results.keyAt(index)
                // If a higher minimum version is already stored with result 0, that 0 is reused
                // without a query. For example, a stored {12: 0} answers a request for 10 with 0.
                if (key > minVersion && results.get(key) == 0) {
                    break
                }
                index++
            }
            if (result == -1) {
                result = (second as com.google.android.gms.common.c_2).b(context, minVersion)
            }
            // Every computed result is stored, so later calls with the same minimum version return
            // from the cache.
            results.put(minVersion, result)
            return result
        }
    }

    /**
     * The flag on first is set before cancel(false). cancel(false) does not interrupt a task that
     * is already running.
     */
    fun cancel() {
        (first as sz_2).Y = true
        (second as ScheduledFuture<*>).cancel(false)
    }

    fun logSessionOptions(options: zzom) {
        val builder = fd_2.v()
        val zzh = options.zzh()
        builder.s()
        (builder.Y as fd_2).w(zzh)
        val zzi = options.zzi()
        builder.s()
        (builder.Y as fd_2).x(zzi)
        val zzj = options.zzj()
        builder.s()
        (builder.Y as fd_2).y(zzj)
        val zzk = options.zzk()
        builder.s()
        (builder.Y as fd_2).z(zzk)
        val zzl = options.zzl()
        builder.s()
        (builder.Y as fd_2).A(zzl)
        val zzm = options.zzm()
        builder.s()
        (builder.Y as fd_2).B(zzm)
        val zzn = options.zzn()
        builder.s()
        (builder.Y as fd_2).J(zzn)
        val zzo = options.zzo()
        builder.s()
        (builder.Y as fd_2).C(zzo)
        val length = options.zzp().length
        builder.s()
        (builder.Y as fd_2).D(length)
        val zzq = options.zzq()
        builder.s()
        (builder.Y as fd_2).E(zzq)
        val zzr = options.zzr()
        builder.s()
        (builder.Y as fd_2).F(zzr)
        val zzs = options.zzs()
        builder.s()
        (builder.Y as fd_2).G(zzs)
        val zzt = options.zzt()
        builder.s()
        (builder.Y as fd_2).H(zzt)
        val ordinal = options.zza().ordinal
        val fallbackOrigin = 3
        // Ordinals 0, 1 and 2 map to 2, 3 and 4. Any other ordinal throws.
        val mode = when (ordinal) {
            0 -> 2
            1 -> 3
            2 -> 4
            else -> throw RuntimeException(null, null)
        }
        builder.s()
        (builder.Y as fd_2).M(mode)
        val customization = options.zzb()
        // The UI customization is written only when present. Its style fields are set only when a
        // style exists.
        if (customization != null) {
            val style = options.zzc()
            val styleBuilder = le_2.A()
            if (style != null) {
                val zza = style.zza()
                styleBuilder.s()
                (styleBuilder.Y as le_2).B(zza)
                val zzb = style.zzb()
                styleBuilder.s()
                (styleBuilder.Y as le_2).C(zzb)
                val zzc = style.zzc()
                styleBuilder.s()
                (styleBuilder.Y as le_2).D(zzc)
                val zzd = style.zzd()
                styleBuilder.s()
                (styleBuilder.Y as le_2).E(zzd)
                val zze = style.zze()
                styleBuilder.s()
                (styleBuilder.Y as le_2).F(zze)
            }
            val uiBuilder = ad_2.v()
            // MULTI_LINE maps to 3, and every other density maps to 2.
            val density = if (customization.listDensity() == AutocompleteListDensity.MULTI_LINE) 3 else 2
            uiBuilder.s()
            (uiBuilder.Y as ad_2).x(density)
            val styleMessage = styleBuilder.o() as le_2
            uiBuilder.s()
            (uiBuilder.Y as ad_2).w(styleMessage)
            val ui = uiBuilder.o() as ad_2
            builder.s()
            (builder.Y as fd_2).I(ui)
        }
        // FRAGMENT maps to 2, INTENT to 3, and anything else to 1.
        if (options.zze() == zzor.FRAGMENT) {
            builder.s()
            (builder.Y as fd_2).K(2)
        } else if (options.zze() == zzor.INTENT) {
            builder.s()
            (builder.Y as fd_2).K(3)
        } else {
            builder.s()
            (builder.Y as fd_2).K(1)
        }
        // FULLSCREEN maps to 2 and OVERLAY to 1. Any other mode leaves the field unset.
        if (options.zzf() == AutocompleteActivityMode.FULLSCREEN) {
            builder.s()
            (builder.Y as fd_2).L(2)
        } else if (options.zzf() == AutocompleteActivityMode.OVERLAY) {
            builder.s()
            (builder.Y as fd_2).L(1)
        }
        val message = builder.o() as fd_2
        val origin = second as ei0
        val source = origin.c()
        // The origin is 2 for the autocomplete widget and 3 for every other source.
        val event = fm0.i(origin, if (source == di0.AUTOCOMPLETE_WIDGET) 2 else fallbackOrigin, source, DefaultClock.INSTANCE)
        event.w(10)
        event.s()
        (event.Y as td_2).A(message)
        (first as StateHolder).submit(event)
    }

    fun put(key: AttributeKey, value: Any?) {
        // Adding one entry reserves room for exactly one more when converting to the mutable form.
        toMutable(1).put(key, value)
    }

    fun submit(md: md_2) {
        val sender = second as sd0
        val mode = od0.X
        val request = pd0()
        val executor = sender.b
        val future = androidx.datastore.preferences.protobuf.j1_2.O(sender.c, request, executor)
        val callback = ResultCallback(19, this, md, false)
        // The callback runs on whichever thread completes the future.
        future.a(z10_2(29, future, callback, false), InlineExecutor.INSTANCE)
    }
