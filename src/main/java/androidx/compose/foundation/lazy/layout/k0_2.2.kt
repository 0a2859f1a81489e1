// The fuller, earlier copy of k0_2 with every role; k0_2.kt is the copy that compiles. Kept out
// of the build until the types of its other roles exist.
package androidx.compose.foundation.lazy.layout

import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.media.MediaCodecInfo
import androidx.camera.video.internal.encoder.InvalidConfigException
import androidx.compose.runtime.b_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o0_2
import androidx.compose.runtime.t_2
import androidx.fragment.app.m1_2
import channelchecks.ChannelChecks
import sound.CustomSound
import channels.DefaultSound
import channels.KeepSound
import channels.NoSound
import sound.EvroTraType
import sound.UriSound
import channelsetup.ExitReason
import chartables.CharTables
import clocks.Clock
import collectionutils.CollectionUtils
import collectionutils.GrowableDeque
import com.google.android.gms.common.internal.w_2
import com.google.firebase.messaging.v_2
import com.polidea.rxandroidble.internal.BleIllegalOperationException
import constraints.Constraint
import app.cache.key.ComposeFrameKey
import frames.Settings
import functions.BuilderCallback
import intmaps.IntMaps
import intmaps.MutableIntMap
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.concurrent.locks.ReentrantReadWriteLock
import layoutnodes.MeasureTarget
import app.coroutines.SwitchLambda
import app.lazy.LazyValue
import loaders.DelegatingLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.LoaderSource
import logging.AppLog
import measurement.Component
import measurement.MeasurementHost
import measurement.MeasurementScope
import measurement.Scheduler
import notifications.NotificationBuilder
import notifications.NotificationSender
import pooling.PoolItem
import properties.DelegatedProperty
import app.constraints.ConstraintsSource
import stringvalues.IgnoreCaseMap
import app.collections.MutableStringListMap
import app.collections.StringListMap

/**
 * One class serves several roles. `kind` records which constructor ran and so what `data` holds,
 * and each method casts `data` to the type its role needs, so calling a method meant for another
 * kind fails with ClassCastException.
 */
abstract class k0_2 : MutableStringListMap, ConstraintsSource, MeasurementScope, LoaderFactory {

    val kind: Int

    var data: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(data: Any?, kind: Int) {
        this.kind = kind
        this.data = data
    }

    constructor(host: MeasurementHost) {
        kind = 15
        w_2.i(host)
        data = host
    }

    constructor(context: Context) {
        kind = 13
        data = context
    }

    /**
     * Both an unsupported mime type and a null result surface as InvalidConfigException naming the
     * mime type.
     */
    constructor(info: MediaCodecInfo, mimeType: String) {
        kind = 7
        try {
            val caps = info.getCapabilitiesForType(mimeType)
            Objects.requireNonNull(caps)
            data = caps
        } catch (e: RuntimeException) {
            throw InvalidConfigException("Unable to get CodecCapabilities for mime: $mimeType", e)
        }
    }

    /**
     * Kind 2 holds a lock, 4 an IgnoreCaseMap, 9 a GrowableDeque, 11 an ArrayList, 12 a t_2.C and
     * 14 a bounded deque. Any other kind gets a MutableIntMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> data = ReentrantReadWriteLock()
            4 -> data = IgnoreCaseMap()
            9 -> data = GrowableDeque()
            11 -> data = ArrayList<Any?>()
            12 -> data = t_2.C(false)
            14 -> {
                CharTables.digits
                // The capacity of 20 matches the cap in enqueueLimited.
                data = ArrayDeque<PoolItem>(20)
            }

            else -> {
                IntMaps.EMPTY
                data = MutableIntMap()
            }
        }
    }

    constructor(operation: m1_2) {
        kind = 1
        data = operation
    }

    override val list: List<Any?> get() = data as List<Any?>

    /**
     * Depth-first search of current's children for source. On the way back out, every enclosing
     * o0_2 appends an entry, so entries run from the deepest match outwards. A node with no child
     * info counts as found, and any child that is neither b_2 nor o0_2 throws.
     */
    fun findChildSource(
        start: Int,
        current: o0_2,
        source: Any?
    ): Boolean {
        val infos = current.a
        if (infos == null) {
            this.addSourceInfo(start, current, null)
            return true
        }

        val size = infos.size
        for (i in 0 until size) {
            val info = infos[i]
            if (info is b_2) {
                if (info == source) {
                    this.addSourceInfo(0, current, info)
                    return true
                }
            } else {
                if (info !is o0_2) {
                    throw IllegalStateException("Unexpected child source info $info")
                }
                if (findChildSource(start, info, source)) {
                    this.addSourceInfo(0, current, info)
                    return true
                }
            }
        }

        return false
    }


    fun addIfSentinel(
        position: Int,
        key: Any?,
        source: o0_2,
        sourceInformation: Any?
    ) {
        if (key != n_2.a) {
            return
        }
        this.addSourceInfo(position, source, null)
    }

    fun addSourceInfo(
        pos: Int,
        source: o0_2,
        sourceInfo: Any?
    ) {
        // Only pos is stored, and source and sourceInfo are dropped. This needs `data` to be the
        // ArrayList made for kind 11.
        val item = ComposeFrameKey(pos, null, null)
        (data as ArrayList<Any?>).add(item)
    }


    override fun toString() = when (kind) {
        5 -> {
            val values1 = data as List<*>
            buildString {
                if (values1.isNotEmpty()) {
                    append("values=")
                    append(values1.toTypedArray().contentToString())
                }
            }
        }

        6 -> "ObservableProperty(value=$data)"

        else -> super.toString()
    }


    fun buildNotification(
        channel: EvroTraType,
        configureBuilder: BuilderCallback
    ): Notification {
        val context = data as Context
        val resolvedSound = channel.sound
        val channelId = channel.id

        // A missing channel is logged and recreated. If the system NotificationManager is
        // unavailable, the notification is still built.
        if (!ChannelChecks.hasNotificationChannel(createNotificationManager(), channel)) {
            AppLog.log(5, null, NullPointerException("Notification channel $channelId is null. Creating it now."))
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            if (notificationManager == null) {
                AppLog.log(
                    6,
                    null,
                    NullPointerException("NotificationManager is null when creating channel $channelId")
                )
            } else {
                ExitReason.addChannel(notificationManager, context, channel)
            }
        }
        val builder = NotificationBuilder(context, channelId)

        // Channel importance translated to the matching notification priority.
        val importance = channel.importance
        // Importance 1 to 5 maps to priority -2 to 2, so 3 gives 0. Any other value falls back to
        // 0.
        val priorityValue = when (importance) {
            1 -> -2
            2 -> -1
            3 -> 0
            4 -> 1
            5 -> 2
            else -> 0
        }
        builder.priority = priorityValue

        var defaults = if (channel.lights) Notification.DEFAULT_LIGHTS else 0
        val vibrate = channel.vibrate
        if (vibrate) {
            defaults = defaults or Notification.DEFAULT_VIBRATE
        }
        // Only importance 4 and above with vibration off gets an explicit empty pattern.
        if (!vibrate && importance >= 4) {
            builder.notification.vibrate = LongArray(0)
        }

        // 1 is VISIBILITY_PUBLIC and 0 is VISIBILITY_PRIVATE.
        builder.visibility = if (channel.publicVisibility) 1 else 0

        // KeepSound and UriSound leave the builder's sound untouched, and any other sound type
        // throws.
        if (resolvedSound == DefaultSound.instance)
            defaults = defaults or Notification.DEFAULT_SOUND
        else if (resolvedSound is CustomSound)
            builder.setSound(resolvedSound.buildResourceUri(context))
        else if (resolvedSound == NoSound.instance)
            builder.setSound(null)
        else if (resolvedSound != KeepSound.instance && resolvedSound !is UriSound)
            throw NoWhenBranchMatchedException()

        val notification = builder.notification
        // This overwrites any defaults already on the notification, and FLAG_SHOW_LIGHTS follows
        // DEFAULT_LIGHTS.
        notification.defaults = defaults
        if ((defaults and Notification.DEFAULT_LIGHTS) != 0)
            notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS

        // Runs last, so the callback can override everything set above.
        configureBuilder.configure(builder)

        return builder.build()
    }


    /**
     * These members always throw.
     */
    override val body: Scheduler
        get() = throw NullPointerException()
    override val context: Context
        get() = throw NullPointerException()
    override val response: Component
        get() = throw NullPointerException()
    override val settings: Settings
        get() = throw NullPointerException()
    override val status: Clock
        get() = throw NullPointerException()

    override fun clear() {
        (data as MutableMap<*, *>).clear()
    }

    override fun build(registry: LoaderRegistry): Loader = DelegatingLoader(data as LoaderSource, 2)

    /**
     * Maps the view to a state: no view gives 0, VISIBLE with nonzero alpha gives 2, INVISIBLE or
     * VISIBLE at alpha 0 gives 4, and GONE gives 3. Any other visibility throws.
     */
    fun isOperationVisible(): Boolean {
        val operation = data as m1_2
        val view = operation.c.N0
        val visibility: Int
        if (view != null) {
            var state = 4
            if (view.alpha != 0.0f || view.visibility != 0) {
                val localVisibility = view.visibility
                if (localVisibility != 0) {
                    if (localVisibility != 4) {
                        if (localVisibility != 8) {
                            throw IllegalArgumentException("Unknown visibility $localVisibility")
                        }
                        state = 3
                    }
                } else {
                    state = 2
                }
            }
            visibility = state
        } else {
            visibility = 0
        }
        val finalState = operation.a
        // True when the state equals operation.a or neither side is 2. For example, 3 against 4 is
        // true, but 2 against 4 is false.
        return visibility == finalState || visibility != 2 && finalState != 2
    }

    fun showNotification(
        channel: EvroTraType,
        notificationId: Int,
        tag: String?,
        configureBuilder: BuilderCallback
    ) {
        // The notification is built only for an enabled channel, and posted only if the channel
        // exists after building. A SecurityException is logged and swallowed.
        if (!ChannelChecks.isChannelDisabled(createNotificationManager(), data as Context, channel)) {
            val notification = buildNotification(channel, configureBuilder)

            if (ChannelChecks.hasNotificationChannel(createNotificationManager(), channel)) {
                try {
                    createNotificationManager().notify(tag, notificationId, notification)
                } catch (e: SecurityException) {
                    AppLog.defaultTag
                    if (AppLog.isLoggable(7)) {
                        AppLog.log(7, "Failed to show notification.", e)
                    }
                }
            }
        }
    }

    fun createNotificationManager(): NotificationSender {
        val context = data as Context
        return NotificationSender(context)
    }

    /**
     * validateName runs only the first time a key is seen, and the empty list is stored before any
     * value is added.
     */
    fun getOrCreateValues(key: String): MutableList<String> {
        val values = data as MutableMap<String, MutableList<String>>
        var list = values[key]
        if (list == null) {
            list = ArrayList()
            validateName(key)
            values[key] = list
        }
        return list
    }

    open fun validateName(name: String) {}

    open fun validateValue(value: String) {}

    fun getFirstValue(name: String): String? {
        val list = getAll(name)
        if (list != null) {
            return CollectionUtils.firstOrNull(list) as String?
        }
        return null
    }

    fun getValue(ref: Any?, property: DelegatedProperty): Any? {
        return data
    }

    override val hasValues: Boolean
        get() = true

    abstract fun getKey(): String

    override fun contains(name: String): Boolean {
        val map = data as Map<*, *>
        return map.containsKey(name)
    }

    override fun getAll(name: String): List<String>? {
        val values = data as Map<String, List<String>>
        return values[name]
    }


    override fun names(): Set<String> {
        val values = data as Map<String, *>
        return values.keys
    }

    /**
     * The set cannot be changed through this view, but it reflects later changes to the map.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> {
        val values = data as Map<String, List<String>>
        val set0 = values.entries
        val set = Collections.unmodifiableSet(set0)
        return set
    }

    /**
     * Every lock needs a matching releaseWriteLock, since the lock is reentrant and counts holds.
     */
    fun acquireWriteLock() {
        (data as ReentrantReadWriteLock).writeLock().lock()
    }


    /**
     * Validation runs before the entry is created, so a rejected value adds no key.
     */
    fun append(name: String, value: String) {
        validateValue(value)
        getOrCreateValues(name).add(value)
    }

    /**
     * The key is created before validation, so a failing value leaves the name present with its
     * list unchanged. All values are checked before any is added.
     */
    override fun put(name: String, values: List<String>) {
        val list = getOrCreateValues(name)
        for (value in values) {
            validateValue(value)
        }
        CollectionUtils.addAll(list, values)
    }

    override val isEmpty: Boolean
        get() = (data as Map<*, *>).isEmpty()

    /**
     * Blank means there are no constraints or a single trivial one.
     */
    override fun isBlank(): Boolean {
        val constraints = data as List<*>
        if (constraints.isEmpty()) {
            return true
        }
        return constraints.size == 1 && (constraints[0] as Constraint).isTrivial()
    }

    abstract fun handleMessage(message: v_2)

    abstract fun getState(): Any?

    abstract fun reset()

    abstract fun getResult(): Any?

    abstract fun applyChange(change: LazyValue)

    fun releaseWriteLock() {
        (data as ReentrantReadWriteLock).writeLock().unlock()
    }

    fun releaseResources() {
        val component = (data as MeasurementHost).component
        MeasurementHost.checkInitialized(component)
        component.release()
    }

    abstract fun createOperationException(
        bluetoothStatus: Int,
        bluetoothGattCharacteristic: BluetoothGattCharacteristic
    ): BleIllegalOperationException

    /**
     * Items beyond 20 are dropped without notice.
     */
    fun enqueueLimited(item: PoolItem) {
        val queue = data as ArrayDeque<PoolItem>
        if (queue.size < 20)
            queue.offer(item)
    }

    abstract fun setState(state: Any?)


    abstract fun setProperty(property: DelegatedProperty, oldValue: Any?, newValue: Any?)


    fun registerStringValues(stringValues: StringListMap) {
        stringValues.forEachEntry(SwitchLambda(this, 9))
    }


    /**
     * Measured results are cached per index only, so a hit returns the earlier result whatever the
     * constraints are.
     */
    fun getCachedItems(
        state: i0_2,
        index: Int,
        constraints: Long
    ): List<*> {
        val measuredCache = data as MutableIntMap
        val cachedChildren = measuredCache.get(index) as List<*>?
        if (cachedChildren != null) return cachedChildren

        val itemProvider = state.Z
        val list = state.k0
        val rawChildren = list.get(index) as List<*>?
            ?: run {
                val key = itemProvider.b(index)
                val contentType = itemProvider.c(index)
                val content = state.X.a(index, key, contentType)
                val result: List<*> = state.Y.Y(content, key)
                list.set(index, result)
                result
            }

        val size = rawChildren.size
        val measured = ArrayList<Any?>(size)
        for (i in 0 until size) {
            measured.add((rawChildren[i] as MeasureTarget).measure(constraints))
        }
        measuredCache.set(index, measured)
        return measured
    }

}
