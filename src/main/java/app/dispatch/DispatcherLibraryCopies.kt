// Copies of library internals that no code of the program calls, moved out of Dispatcher; left out of the build.
// Moved unchanged from app/dispatch/Dispatcher.kt (session 5, K2). Dispatcher is built only as
// Dispatcher(target, kind) with kinds 6, 7 and 8 (app/device2/ProtocolV4Auth.java, ConfigHandlerV4.java,
// DiscoveryHandler.java: the tracker's BLE write/read callbacks, which stay) and, in ble/ConnectionCallable.java
// case 1, as Dispatcher(TypedHolder) (kind 21) and Dispatcher(objectHolder, 22) (a plain holder; no member reads kind 22). No file calls any member below, and no file builds the kinds whose
// constructors are below, except kind 21: ConnectionCallable case 1 is RxAndroidBle's connection setup copy, built
// only by ConnectionCallable case 0, which no file constructs (grep "ConnectionCallable(": only the case-1 call), and
// nothing reads the kind-21 Dispatcher's members (TaggedDelegate 9 and MultiTypeHolder 14 ignore it).
// Library code: Compose's spline fling decay (FlingModel members, kind 28), Coil's memory cache / keyers / load state
// (kinds 25 and the state-holder default), Glide-style encoder registry (kind 5), Crashlytics settings and startup
// (then, parseSettings, submitToWorker), CameraX (kind 24 quirk, encoder onFailure), RxAndroidBle (kind 21,
// matchesFilters), the Nordic scanner compat (findScanWrapper, kind 17), Compose pointer input (produceChanges,
// kind 15), Places (get kind 13), a cached thread pool (kind 10).
// The class header in Dispatcher.kt read
//   class Dispatcher : TaskContinuation, ResultListener, WriteCallback, CommandCallback, ReadCallback, ValueProvider, ErrorHandler, FlingModel {
// TaskContinuation (then), ResultListener (onSuccess/onFailure), ValueProvider (get), ErrorHandler (handle) and
// FlingModel (velocityThreshold, valueFromNanos, durationNanos, targetValue, velocityFromNanos) were implemented only
// by the members below; the header now names the two callback interfaces kinds 6-8 implement.

package app.dispatch

// Imports these lines use in Dispatcher.kt (those still used there stay there too), and the interfaces of the old header:
import app.async.TaskContinuation
import app.listener.ResultListener
import app.inject.ValueProvider
import app.rx.ErrorHandler
import app.animation.FlingModel
import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.Build
import android.util.Log
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.compose.foundation.lazy.layout.k0_2
import app.async.AsyncResult
import app.ble.scan.InternalScanResult
import app.ble.scan.ScanSession
import app.camera.core.CameraQuirks
import app.collections.Lists
import app.collections.LongObjectMap
import app.collections.Maps
import app.concurrent.NamedThreadFactory
import app.crash.CrashReporter
import app.crash.CrashStartup
import app.crash.worker.WorkerTask
import app.device.DeviceEnvironment
import app.device.DeviceProfile
import app.files.PathFactory
import app.fling.Deceleration
import app.fling.PowerModel
import app.fling.ScrollFriction
import app.fling.SplineCurve
import app.flow.FlowSymbols
import app.flow.MutableStateHolder
import app.flow.StateHolders
import app.image.BitmapImage
import app.image.ImageEngine
import app.image.ImageExtras
import app.image.ImageUri
import app.image.LoadListener
import app.image.key.KeyFactory
import app.image.memory.MemoryKey
import app.image.memory.MemoryValue
import app.image.memory.StrongEntry
import app.image.memory.StrongLruMap
import app.image.memory.WeakEntry
import app.image.request.CachePolicy
import app.image.request.LoadRequest
import app.image.request.RequestKeys
import app.image.request.RequestOptions
import app.image.size.Dimensions
import app.image.size.PixelDimension
import app.image.size.Precision
import app.image.size.ScaleMode
import app.inject.CachedValue
import app.input.PointerChange
import app.input.PointerEventBatch
import app.input.PointerHistory
import app.input.PointerInputData
import app.input.PositionMapper
import app.media.EncoderCallbackHolder
import app.media.EncoderErrorListener
import app.registry.HandlerEntry
import app.settings.DefaultSettingsTransform
import app.settings.SettingsResult
import app.settings.SettingsTransform
import app.settings.SettingsV3Transform
import app.state.ActiveState
import app.state.FinalState
import app.state.IdleState
import app.state.LoadState
import app.state.ResettableState
import app.time.TimeSource
import app.tracker.TypedHolder
import app.units.DensityScope
import app.util.KeyedEntry
import app.image.options.RankedFileEncoder
import app.util.collections.CollectionUtils
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import com.polidea.rxandroidble.scan.ScanFilter
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.libraries.places.internal.oh0
import no.nordicsemi.android.support.v18.scanner.a_2
import no.nordicsemi.android.support.v18.scanner.i_2
import no.nordicsemi.android.support.v18.scanner.p_2

// ---- Moved from class Dispatcher (constructors of kinds no program file builds, and kind 21, see above):

    constructor(kind: Int) {
        this.kind = kind
        // Kinds not listed start with a state holder set to IdleState.
        when (kind) {
            5 -> target = ArrayList<Any?>()
            11 -> target = LinkedHashSet<Any?>()
            15 -> target = LongObjectMap(null)
            17 -> target = HashSet<Any?>()
            else -> target = StateHolders.create(IdleState)
        }
    }

    constructor(engine: ImageEngine, holder: TypedHolder) {
        this.kind = 25
        this.target = engine
    }

    constructor(holder: TypedHolder) {
        this.kind = 21
        this.target = holder.value as DeviceProfile
    }

    constructor(density: DensityScope) {
        this.kind = 28
        val friction = ScrollFriction.DEFAULT
        val model = PowerModel()
        model.friction = friction
        val scale = density.density()
        // Example: at density 2.0 the coefficient is 2 * 386.0878 * 160 * 0.84 ≈ 103,780.4.
        model.physicalCoefficient = scale * 386.0878f * 160.0f * 0.84f
        this.target = model
    }

    constructor(quirks: CameraQuirks) {
        this.kind = 24
        this.target = quirks.get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk
    }

    constructor(threadFactory: NamedThreadFactory) {
        this.kind = 10
        // Zero core threads with a SynchronousQueue means a task is never queued. It is handed to
        // an idle thread or a new one is started, with no upper bound. Idle threads end after 60
        // seconds.
        this.target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

// ---- Moved from class Dispatcher (members no file calls):

    override fun velocityThreshold(): Float {
        return 0.0f
    }

    override fun onSuccess(result: Any?) {
        // The result carries no value.
    }

    override fun valueFromNanos(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float {
        // Integer division truncates, so 1,999,999 ns counts as 1 ms.
        val playTimeMillis = playTimeNanos / 1000000L
        val info = (target as PowerModel).flingInfo(initialVelocity)
        val duration = info.duration
        // A zero duration jumps straight to the end of the curve (fraction 1.0) instead of
        // dividing by zero.
        val fraction = if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
        val distance = info.distance
        return Math.signum(info.initialVelocity) * distance * SplineCurve.evaluate(fraction).distanceCoefficient + initialValue
    }

    override fun durationNanos(initialVelocity: Float): Long {
        // Duration is exp(deceleration / (RATE - 1)) seconds, turned into whole milliseconds
        // before scaling to nanoseconds. Any sub-millisecond part is dropped.
        return (Math.exp((target as PowerModel).splineDeceleration(initialVelocity) / (Deceleration.RATE - 1.0)) * 1000.0).toLong() * 1000000L
    }

    override fun targetValue(initialValue: Float, initialVelocity: Float): Float {
        val model = target as PowerModel
        val deceleration = model.splineDeceleration(initialVelocity)
        val rate = Deceleration.RATE
        val scale = (model.friction * model.physicalCoefficient).toDouble()
        // Distance is exp(RATE / (RATE - 1) * deceleration) scaled by friction times the physical
        // coefficient.
        val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * scale).toFloat()
        // signum gives the direction. A zero velocity returns initialValue unchanged.
        return Math.signum(initialVelocity) * distance + initialValue
    }

    override fun velocityFromNanos(playTimeNanos: Long, initialVelocity: Float): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val info = (target as PowerModel).flingInfo(initialVelocity)
        val duration = info.duration
        val velocityCoefficient = SplineCurve.evaluate(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f).velocityCoefficient
        // The curve's velocity coefficient is per millisecond of duration; multiplying by 1000
        // gives units per second.
        return Math.signum(info.initialVelocity) * velocityCoefficient * info.distance / duration * 1000.0f
    }

    override fun get(): Any {
        when (kind) {
            12 -> {
                val environment = target as DeviceEnvironment
                return Build.VERSION.SDK_INT >= 20 &&
                    environment.context.packageManager.hasSystemFeature("android.hardware.type.watch")
            }
            13 -> {
                val places = target as oh0
                return CachedValue(places, 15)
            }
            else -> {
                val layoutValue = (target as CachedValue).get() as k0_2
                val holder = TypedHolder(12, false)
                holder.value = layoutValue
                return holder
            }
        }
    }

    override fun handle(value: Any?) {
        (target as ScanSession).stop()
    }

    fun submitToWorker() {
        val worker = (target as CrashReporter).worker
        worker.submit(WorkerTask(worker, 1))
    }

    @Synchronized
    fun encoderFor(resourceClass: Class<*>): RankedFileEncoder? {
        // The first entry whose class is the same as or a supertype of resourceClass wins, so
        // registration order decides between overlapping entries.
        for (entry in (target as ArrayList<HandlerEntry>)) {
            if (entry.resourceClass.isAssignableFrom(resourceClass)) {
                return entry.encoder
            }
        }
        return null
    }

    override fun then(value: Any?): AsyncResult {
        val settings = value as SettingsResult?
        val startup = target as CrashStartup
        // Without settings no cached reports are sent, but the returned result still completes
        // normally.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null as Throwable?)
            return com.bumptech.glide.d_2.o(null)
        }
        // Reports are sent only after prepare, and unsentReports is completed only after sending
        // has been started.
        val controller = startup.controller as CrashController
        CrashController.prepare(controller)
        controller.reportManager.sendReports(null, controller.appInfo.id)
        controller.unsentReports.complete(null)
        return com.bumptech.glide.d_2.o(null)
    }

    fun cachedValueFor(request: LoadRequest, key: MemoryKey, size: Dimensions, scale: ScaleMode): MemoryValue? {
        val policy = request.memoryPolicy
        val precision = request.precision
        if (policy.readEnabled) {
            val cache = (target as ImageEngine).memoryCache()
            var cached: MemoryValue? = null
            if (cache != null) {
                synchronized(cache.lock) {
                    // The strong cache is checked first. The weak entries are only scanned on a
                    // strong miss.
                    val strongEntry = ((cache.strongCache.lruMap as StrongLruMap).entries as LinkedHashMap<Any?, Any?>)[key] as StrongEntry?
                    cached = if (strongEntry != null) MemoryValue(strongEntry.image, strongEntry.extras) else null
                    if (cached == null) {
                        val weakCache = cache.weakCache
                        val list = (weakCache.Z as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                        if (list != null) {
                            val count = list.size
                            var index = 0
                            while (true) {
                                if (index >= count) {
                                    cached = null
                                    break
                                }
                                // Weak entries whose image has been collected are skipped; the
                                // first live one wins.
                                val weakEntry = list[index] as WeakEntry
                                val image = weakEntry.imageRef.get() as app.image.CacheableImage?
                                cached = if (image != null) MemoryValue(image, weakEntry.extras) else null
                                if (cached != null) {
                                    break
                                }
                                index++
                            }
                            weakCache.b()
                        } else {
                            cached = null
                        }
                    }
                    val found = cached
                    if (found != null && !found.image.isShareable()) {
                        // Images that cannot be shared are handed out once and dropped from the cache.
                        synchronized(cache.lock) {
                            // cache.lock is already held here. JVM monitors are reentrant, so this
                            // inner synchronized does not block.
                            val lru = cache.strongCache.lruMap as StrongLruMap
                            val removed = (lru.entries as LinkedHashMap<Any?, Any?>).remove(key)
                            if (removed != null) {
                                lru.currentSize = lru.size() - lru.sizeOf(key, removed)
                                lru.onRemoved(key, removed, null)
                            }
                            (cache.weakCache.Z as LinkedHashMap<Any?, Any?>).remove(key)
                        }
                    }
                }
            }

            val value = cached
            if (value != null) {
                val image = value.image
                val bitmapImage = if (image is BitmapImage) image else null
                var valid = true
                val configAllowed: Boolean
                if (bitmapImage == null) {
                    configAllowed = true
                } else {
                    val config = bitmapImage.bitmap.config
                    // A bitmap with a null config is checked as if it were ARGB_8888.
                    configAllowed = TypedHolder.isConfigAllowed(request, config ?: Bitmap.Config.ARGB_8888)
                }

                if (configAllowed) {
                    // Keys built while transformations are present carry the size string (see
                    // memoryKeyFor). Such an entry is only valid for exactly that size; no ratio
                    // check applies.
                    val sizeKey = key.extras["coil#size"] as String?
                    if (sizeKey != null) {
                        if (sizeKey != size.toString()) {
                            valid = false
                        }
                    } else {
                        val sampled = value.extras["coil#is_sampled"] as? Boolean
                        // This parses as sampled || (size != ORIGINAL && precision != INEXACT).
                        // Unsampled entries for ORIGINAL or INEXACT requests skip the size check.
                        if ((sampled ?: false) || size != Dimensions.ORIGINAL && precision != Precision.INEXACT) {
                            val width = image.width
                            val height = image.height
                            val maxSize = if (image is BitmapImage) {
                                ImageExtras.get(request, RequestKeys.MAX_BITMAP_SIZE) as Dimensions
                            } else {
                                Dimensions.ORIGINAL
                            }
                            val requestedWidth = size.width
                            val widthLimit = if (requestedWidth is PixelDimension) requestedWidth.px else Int.MAX_VALUE
                            val maxWidth = maxSize.width
                            // Each limit is the requested size capped by the max bitmap size. A
                            // dimension that is not a PixelDimension counts as unbounded
                            // (Int.MAX_VALUE).
                            val min = Math.min(widthLimit, if (maxWidth is PixelDimension) maxWidth.px else Int.MAX_VALUE)
                            val requestedHeight = size.height
                            val heightLimit = if (requestedHeight is PixelDimension) requestedHeight.px else Int.MAX_VALUE
                            val maxHeight = maxSize.height
                            val min1 = Math.min(heightLimit, if (maxHeight is PixelDimension) maxHeight.px else Int.MAX_VALUE)
                            var widthRatio = min.toDouble() / width
                            val heightRatio = min1.toDouble() / height
                            // If either limit is unbounded (Int.MAX_VALUE), the FIT mode is used
                            // whatever scale was asked for. Ordinal 0 keeps the larger of the two
                            // ratios and ordinal 1 the smaller, with difference taken on that
                            // axis. Example: cached 200x100, limits 100x100, ordinal 1: ratios 0.5
                            // and 1.0, so the ratio is 0.5 and the difference is |100-200| = 100.
                            val ordinal = (if (min != Int.MAX_VALUE && min1 != Int.MAX_VALUE) scale else ScaleMode.FIT).ordinal
                            val difference: Int
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw NoWhenBranchMatchedException()
                                }
                                if (widthRatio < heightRatio) {
                                    difference = Math.abs(min - width)
                                } else {
                                    difference = Math.abs(min1 - height)
                                    widthRatio = heightRatio
                                }
                            } else if (widthRatio > heightRatio) {
                                difference = Math.abs(min - width)
                            } else {
                                difference = Math.abs(min1 - height)
                                widthRatio = heightRatio
                            }
                            // A gap of one pixel or less is treated as a match, whatever the
                            // precision.
                            if (difference > 1) {
                                val precisionOrdinal = precision.ordinal
                                // Precision ordinal 0 accepts only an exact 1.0 ratio; ordinal 1
                                // accepts any ratio up to 1.0, meaning the cached image is at
                                // least as large as needed. In the 200x100 example, 0.5 passes
                                // under ordinal 1 and fails under ordinal 0.
                                if (precisionOrdinal != 0) {
                                    if (precisionOrdinal != 1) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    if (!(widthRatio <= 1.0)) {
                                        valid = false
                                    }
                                } else if (widthRatio != 1.0) {
                                    valid = false
                                }
                            }
                        }
                    }
                } else {
                    valid = false
                }
                if (valid) {
                    return value
                }
            }
        }
        return null
    }

    override fun onFailure(t: Throwable) {
        val listener = (target as EncoderCallbackHolder).listener as EncoderErrorListener
        // Codec failures are reported with code 1, all other failures with code 0.
        if (t is MediaCodec.CodecException) {
            listener.onEncodeError(1, t.message, t)
            return
        }
        listener.onEncodeError(0, t.message, t)
    }

    fun currentState(): LoadState {
        return (target as MutableStateHolder).value as LoadState
    }

    fun matchesFilters(result: InternalScanResult): Boolean {
        // Null or empty filters accept every result; otherwise one matching filter is enough.
        val filters = target as Array<ScanFilter>?
        if (filters != null && filters.size != 0) {
            for (filter in filters) {
                if (filter.matches(result)) {
                    return true
                }
            }
            return false
        }
        return true
    }

    fun memoryKeyFor(request: LoadRequest, data: Any, options: RequestOptions, listener: LoadListener): MemoryKey? {
        val policy = request.memoryPolicy
        val memoryExtras = request.memoryKeyExtras

        if (policy == CachePolicy.DISABLED) {
            return null
        }

        val keyers = (target as ImageEngine).components.keyers as List<*>

        var key: String? = null

        for (item in keyers) {
            val entry = item as KeyedEntry
            val keyFactory = entry.first as KeyFactory

            if ((entry.second as kotlin.jvm.internal.e_2).h(data)) {
                key = when (keyFactory.kind) {
                    0 -> {
                        val uri = data as ImageUri

                        if (uri.scheme == "android.resource") {
                            val configuration = options.context.resources.configuration
                            // The night-mode bits of uiMode (Configuration.UI_MODE_NIGHT_MASK) are
                            // part of the key, so light and dark variants of a resource are cached
                            // apart.
                            uri.toString() + ":" + (configuration.uiMode and 0x30)
                        } else {
                            null
                        }
                    }
                    1 -> {
                        val uri = data as ImageUri
                        val scheme = uri.scheme

                        // A non-file scheme, a missing path, an asset file, or the modified-time
                        // option being off yields no key. The next keyer is then tried.
                        if (scheme != null && scheme != "file" || uri.path == null) {
                            null
                        } else if (uri.scheme == "file" && Lists.firstOrNull(ImageExtras.pathSegments(uri)) == "android_asset" ||
                            !(ImageExtras.getOption(options, RequestKeys.FILE_KEY_INCLUDES_MODIFIED) as Boolean)
                        ) {
                            null
                        } else {
                            val path = ImageExtras.filePath(uri)

                            if (path != null) {
                                // The last-modified time is in the key, so an edited file misses
                                // the old entry. A missing time appears in the key as "null".
                                val lastModified = options.fileSystem.metadata(PathFactory.from(path)).lastModified as Long?
                                uri.toString() + "-" + lastModified
                            } else {
                                null
                            }
                        }
                    }
                    else -> {
                        (data as ImageUri).value
                    }
                }
                // The first keyer that accepts the data and yields a non-null key decides the key;
                // list order matters.
                if (key != null) {
                    break
                }
            }
        }

        if (key == null) {
            return null
        }
        // The extras are copied before the size is added, so the request's own extras map is left
        // unchanged.
        if (!(ImageExtras.get(request, RequestKeys.TRANSFORMATIONS) as List<*>).isEmpty()) {
            val map = Maps.toMutableMap(memoryExtras)
            map["coil#size"] = options.size.toString()
            return MemoryKey(key, map)
        }
        return MemoryKey(key, memoryExtras)
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): SettingsResult {
        val version = json.getInt("settings_version")

        val transform: SettingsTransform
        // Only version 3 gets the V3 transform. Every other version falls back to defaults after
        // logging.
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null as Throwable?)
            transform = DefaultSettingsTransform(21)
        } else {
            transform = SettingsV3Transform(21)
        }
        return transform.parse(target as TimeSource, json)
    }

    fun produceChanges(batch: PointerEventBatch, mapper: PositionMapper): f4_2 {
        val previous = target as LongObjectMap
        val pointers = batch.pointers as List<*>
        val changes = LongObjectMap(pointers.size)
        for (item in pointers) {
            val data = item as PointerInputData
            val id = data.id
            val history = previous.get(id) as PointerHistory?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer seen for the first time reports its current uptime and position as the
            // previous ones, and was not down before.
            if (history == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                previousUptime = history.uptime
                previousDown = history.down
                previousPosition = mapper.toLocal(history.position)
            }
            changes.put(
                data.id,
                PointerChange(
                    data.id, data.uptime, data.position, data.down, data.pressure, previousUptime,
                    previousPosition, previousDown, data.type, data.historical, data.scrollDelta, data.originalPosition
                )
            )
            val down = data.down
            // History is kept in screen coordinates and mapped to local ones on the next batch. A
            // lifted pointer loses its history, so a new press starts fresh.
            if (down) {
                previous.put(id, PointerHistory(data.uptime, data.positionOnScreen, down))
            } else {
                previous.remove(id)
            }
        }
        return f4_2(changes, batch)
    }

    fun findScanWrapper(callback: i_2): a_2? {
        val set = target as HashSet<a_2>

        // An exact callback match stays in the set. A match through the weakly held callback is
        // removed before being returned.
        for (wrapper in set) {
            val current = wrapper.h
            if (current === callback) {
                return wrapper
            }
            if (current is p_2 && current.a.get() as i_2? === callback) {
                // Removing inside the loop is only possible because the method returns at once.
                // Continuing to iterate would fail on the modified set.
                set.remove(wrapper)
                return wrapper
            }
        }
        // Drop wrappers whose weakly held callback has been collected.
        val stale = LinkedList<a_2>()
        for (wrapper in set) {
            val current = wrapper.h
            if (current is p_2 && current.a.get() == null) {
                stale.add(wrapper)
            }
        }
        // Stale wrappers are gathered first and removed afterwards, because removing from a
        // HashSet while iterating it throws ConcurrentModificationException. This sweep only runs
        // when no wrapper matched.
        val iterator = stale.iterator()
        while (iterator.hasNext()) {
            set.remove(iterator.next())
        }
        return null
    }

    fun updateState(newState: LoadState) {
        val holder = target as MutableStateHolder
        var value: Any?
        var next: Any?
        do {
            // Compare-and-set loop: if another thread changes the holder between read and write,
            // the decision is recomputed from the fresh value.
            value = holder.value
            val current = value as LoadState
            next = current
            // Idle and resettable states are always replaced. An active state is replaced only by
            // a strictly higher priority. A final state is kept as it is, and any other state type
            // throws.
            if (if (next is ResettableState) false else next != IdleState) {
                if (next !is ActiveState) {
                    if (next !is FinalState) {
                        throw NoWhenBranchMatchedException()
                    }
                } else if (newState.priority > current.priority) {
                    next = newState
                }
            } else {
                next = newState
            }
            // Nulls are swapped for the flow's null symbol before the compare-and-set, so both
            // sides compare in the holder's own representation.
            val nullSymbol = FlowSymbols.NULL
            if (value == null) {
                value = nullSymbol
            }
            if (next == null) {
                next = nullSymbol
            }
        } while (!holder.compareAndSet(value, next))
    }

    companion object {
        @JvmStatic
        fun findInputStreamIndex(list: List<*>) {
            val iterator = list.iterator()
            // Returns normally only for an empty list; the first element present causes a throw.
            if (iterator.hasNext()) {
                throw CollectionUtils.unexpectedElement(iterator)
            }
        }
    }
