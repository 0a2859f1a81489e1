/*
 * Wraps one target object whose type depends on the kind code, and each interface method or helper
 * casts target to the one type it needs, so calling a method that does not match the kind's target
 * fails at the cast. With a Bundle target, the notification helpers read every value through
 * getString, which falls back from gcm.n. keys to gcm.notification. keys. They then parse
 * booleans, numbers, JSON arrays, light settings, vibration timings and localized text, and log
 * and return null on bad input. Other kinds act as byte readers over an InputStream, layout and
 * position helpers, menu callbacks, image-to-JPEG transforms that close the source image, and an
 * update lookup over a repository.
 */
package a5

import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Region
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.View
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.internal.utils.ImageUtil
import androidx.recyclerview.widget.j1_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m2_2
import app.flow2.f2_2
import app.util2.w0_2
import callbacks.OperationCallback
import callbacks.ResultCallback
import com.android.volley.VolleyError
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.location.LocationResult
import com.google.android.libraries.places.internal.hi0
import com.google.android.libraries.places.internal.ka0
import com.google.android.libraries.places.internal.l70_2
import com.google.android.libraries.places.internal.m40_2
import com.google.android.libraries.places.internal.qk0
import com.google.android.libraries.places.internal.si0
import com.google.android.libraries.places.internal.wd0
import com.google.android.libraries.places.internal.xi0
import app.camera.core.e2_2
import app.camera.core.r1_2
import kotlinx.coroutines.flow.first
import logging.AppLogger
import net.dalnora.domain.dalnora.DalnoraId
import operations.PasskeyWriteOperation
import operations.SoundNotificationOperation
import org.json.JSONArray
import org.json.JSONException
import parsing.UpdateListParser
import repository.ChipoloRecordRepository
import updates.UpdateSummary
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds a [target] whose meaning depends on [kind] and implements several callback
 * interfaces on its behalf.
 */
class l : o.t_2, m2_2, i5.r_2, bc.k, m0.c_2, com.google.android.gms.common.internal.b_2, ud.j_2, ka0, ob.i_2,
        af.f_2, af.a_2, af.g_2, OperationCallback, ResultCallback {

    /**
     * Set once by a constructor. It decides what target must hold, and onSuccess, onError, g and q
     * branch on it.
     */
    val kind: Int
    /**
     * Untyped payload that each method casts to its own expected type, so the runtime type must
     * match the method being called.
     */
    var target: Any? = null

    // The third argument is not used.
    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Same as the three-argument form with the arguments in the other order; no kind-based setup
     * runs.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds target from kind alone: 6 leaves it null, 9 sets up metadata, 25 to 27 each get a
     * fresh object, and every other kind gets an empty Region.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {}
            9 -> {
                // Kind 9 keeps the r1_2.b() result as target, then records a class and an id in
                // it.
                val metadata = r1_2.b()
                target = metadata

                val tk = n0.l.f0
                // A class already recorded under n0.l.f0 is rejected unless it is c0.t_2; an
                // absent entry or the same class passes.
                val currentClass: Class<*>? = metadata.e(tk, null) as Class<*>?
                if (currentClass != null && currentClass != c0.t_2::class.java) {
                    throw IllegalArgumentException("Invalid target class configuration for $this: $currentClass")
                }
                // Writing c0.t_2 again is harmless when it was already present.
                metadata.m(tk, c0.t_2::class.java)

                val idKey = n0.l.e0
                // An existing id is kept. Only when none is set is one made from the canonical
                // name of c0.t_2 and a random UUID, so separate instances get different ids.
                if (metadata.e(idKey, null) == null) {
                    metadata.m(idKey, "${c0.t_2::class.java.canonicalName}-${UUID.randomUUID()}")
                }
            }
            25 -> target = cg.f_2(29)
            26 -> target = AtomicInteger(0)
            27 -> target = arrayListOf<Any>()
            else -> target = Region()
        }
    }

    constructor(bundle: Bundle?) {
        this.kind = 19
        // A null bundle fails here with the message data, not later on the first read.
        if (bundle == null) throw NullPointerException("data")
        // Keeps a copy, so later changes to the caller's bundle do not reach getString or
        // filterBundle.
        target = Bundle(bundle)
    }

    /**
     * Only the client is stored; the places context argument is dropped.
     */
    constructor(placesContext: m40_2, client: l70_2) {
        this.kind = 14
        target = client
    }

    constructor(quirks: e2_2) {
        this.kind = 24
        // Target is the gh.k built from quirks; encodeJpegFromBuffer checks its Y field to pick a
        // path.
        target = gh.k(quirks)
    }

    constructor(source: g70.d_2) {
        this.kind = 22
        // r70.e_2.f.a() runs before the source is kept, just as register calls it before using the
        // source.
        r70.e_2.f.a()
        target = source
    }

    fun getBoolean(key: String): Boolean {
        val stringValue = getString(key)
        // Only 1, or true in any letter case, gives true; a missing key, 0, yes or any other text
        // gives false.
        val result = "1" == stringValue || "true".equals(stringValue, ignoreCase = true)
        return result
    }

    fun getInteger(key: String): Int? {
        val stringValue = getString(key)
        // Null and empty both return null before parsing, so a warning is logged only for text
        // that is present but not an int.
        if (TextUtils.isEmpty(stringValue)) {
            return null
        }
        return try {
            // The !! cannot fail because isEmpty is true for null. Example: 42 gives 42, while 4.2
            // or 99999999999 throw and yield null.
            stringValue!!.toInt()
        } catch (e: NumberFormatException) {
            Log.w(TAG, "Couldn't parse value of ${stripPrefix(key)}($stringValue) into an int")
            null
        }
    }

    fun getJsonArray(key: String): JSONArray? {
        val untypedRaw = getString(key)
        if (TextUtils.isEmpty(untypedRaw)) {
            return null
        }
        return try {
            // Text that parses but is not an array, such as a JSON object, throws JSONException
            // and yields null.
            JSONArray(untypedRaw)
        } catch (e: JSONException) {
            Log.w(TAG, "Malformed JSON for key ${stripPrefix(key)}: $untypedRaw, falling back to default")
            null
        }
    }

    fun getLightSettings(): IntArray? {
        // A missing or malformed array returns null before any result is built.
        val rawLightSettings = getJsonArray("gcm.n.light_settings")
        if (rawLightSettings == null) {
            return null
        }
        val lightSettings = IntArray(3)
        return try {
            // Exactly three entries are needed: the color text, then two integers.
            if (rawLightSettings.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            // parseColor throws IllegalArgumentException on unknown color text, which the second
            // catch handles just like the Color.BLACK check. Example: ["#FF0000", 100, 200] gives
            // the red color int, then 100 and 200.
            val color = Color.parseColor(rawLightSettings.optString(0))
            if (color == Color.BLACK) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            lightSettings[0] = color
            // optInt gives 0 for an entry it cannot read as a number, so such entries are kept as
            // 0 instead of failing.
            lightSettings[1] = rawLightSettings.optInt(1)
            lightSettings[2] = rawLightSettings.optInt(2)
            lightSettings
        } catch (e: JSONException) {
            Log.w(TAG, "LightSettings is invalid: $rawLightSettings. Skipping setting LightSettings")
            null
        } catch (e: IllegalArgumentException) {
            Log.w(
                    TAG,
                    "LightSettings is invalid: $rawLightSettings. ${e.message}. Skipping setting LightSettings")
            null
        }
    }

    fun getLocArgs(key: String): Array<out Any?>? {
        // Reads the array stored under the key plus _loc_args. A missing or malformed array gives
        // null, not an empty array.
        val locArgsJSONArray = getJsonArray("${key}_loc_args")
                ?: return null
        val locArgs = arrayOfNulls<String>(locArgsJSONArray.length())
        for (i in locArgs.indices) {
            // optString turns each entry into text, so ["Ann", 3] becomes "Ann" and "3" and the
            // length is kept.
            locArgs[i] = locArgsJSONArray.optString(i)
        }
        return locArgs
    }

    fun getLocKey(key: String): String? {
        // Example: gcm.n.title reads gcm.n.title_loc_key, which getString may in turn take from
        // gcm.notification.title_loc_key.
        return getString("${key}_loc_key")
    }

    fun getEventTime(): Long? {
        // A missing key returns at once; an empty value returns at the next check.
        val stringValue: String = getString("gcm.n.event_time") ?: return null
        if (TextUtils.isEmpty(stringValue)) {
            return null
        }
        return try {
            // Text that is not a whole number within Long range is logged and yields null.
            stringValue.toLong()
        } catch (e: NumberFormatException) {
            Log.w(TAG, "Couldn't parse value of ${stripPrefix("gcm.n.event_time")}($stringValue) into a long")
            null
        }
    }

    /**
     * Tries plain text under the key first. Next it tries a string resource named by the key's
     * _loc_key entry, formatted with its _loc_args when present. A failure at any step yields
     * null.
     */
    fun getLocalizedString(resources: Resources, packageName: String?, key: String): String? {
        // Try to fetch the resource directly by key first
        val messageText = getString(key)
        if (!TextUtils.isEmpty(messageText)) {
            // Found the resource, return
            return messageText
        }

        // Key might refer to a localized resource instead. We first try to resolve the localization key
        val locKey = getLocKey(key)
        if (TextUtils.isEmpty(locKey)) {
            return null
        }

        // The localization key may be a valid resource, attempt to localize it.
        val id = resources.getIdentifier(locKey, "string", packageName)
        // getIdentifier returns 0 when the package has no string resource of that name, so that
        // case logs and gives null.
        if (id == 0) {
            Log.w(
                    TAG,
                    "${stripPrefix("${key}_loc_key")} resource not found: $key Default value will be used.")
            return null
        }

        // Obtain the format arguments first and deal with the error cases.
        val formatArgs = getLocArgs(key)
        return if (formatArgs == null) {
            // With no _loc_args entry, the resource text is returned without formatting.
            resources.getString(id)
        } else {
            try {
                // Too few arguments for the resource's format specifiers raises
                // MissingFormatArgumentException, which gives null; extra arguments are ignored by
                // the formatter.
                resources.getString(id, *formatArgs)
            } catch (e: MissingFormatArgumentException) {
                Log.w(
                        TAG,
                        "Missing format argument for ${stripPrefix(key)}: ${formatArgs.contentToString()}" +
                                " Default value will be used.", e)
                null
            }
        }
    }

    fun getString(key: String): String? {
        // Target must be the Bundle from the Bundle constructor.
        val bundle = target as Bundle
        var actualKey = key
        // The gcm.notification. form is used only when the gcm.n. key is absent and the other key
        // exists, so a present gcm.n. key wins. Example: with gcm.n.title missing and
        // gcm.notification.title set, the latter is read.
        if (!bundle.containsKey(actualKey) && actualKey.startsWith("gcm.n.")) {
            val ignoreKey = actualKey.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(ignoreKey)) {
                actualKey = ignoreKey
            }
        }
        // Bundle.getString gives null for a missing key or a value that is not a String.
        return bundle.getString(actualKey)
    }

    fun getVibrateTimings(): LongArray? {
        val vibrateTimingsJSONArray = getJsonArray("gcm.n.vibrate_timings") ?: return null
        try {
            // Zero or one entry counts as invalid and gives null. Example: [0, 200, 100, 200]
            // gives those four longs.
            if (vibrateTimingsJSONArray.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = vibrateTimingsJSONArray.length()
            val vibrateTimings = LongArray(length)
            for (i in 0 until length) {
                // optLong gives 0 for an entry it cannot read as a number.
                vibrateTimings[i] = vibrateTimingsJSONArray.optLong(i)
            }
            return vibrateTimings
        } catch (e: JSONException) {
            Log.w(TAG, "User defined vibrateTimings is invalid: $vibrateTimingsJSONArray. Skipping setting vibrateTimings.")
        } catch (e: NumberFormatException) {
            Log.w(TAG, "User defined vibrateTimings is invalid: $vibrateTimingsJSONArray. Skipping setting vibrateTimings.")
        }
        return null
    }

    /**
     * Returns a copy that keeps only keys starting with google.c.a. plus the from key; the held
     * bundle is not changed.
     */
    fun filterBundle(): Bundle {
        val bundle = target as Bundle
        val bundleWithContents = Bundle(bundle)
        // Walks the original's key set while removing from the copy, so the loop never changes the
        // set it iterates.
        for (key in bundle.keySet()) {
            if (key.startsWith("google.c.a.") || key == "from") {
                continue
            }
            bundleWithContents.remove(key)
        }
        return bundleWithContents
    }

    fun toTask(): g70.j_2<*> {
        val task = g70.j_2
                .x(g70.c_2(this, 0))
        return task
    }

    /**
     * Looks up the record for [id] and summarizes the entries of its update list that are
     * newer than the record's own version, or returns null when there are none.
     */
    suspend fun findUpdate(id: DalnoraId): UpdateSummary? {
        // Target must be the repository. first() suspends until observe emits, and only that first
        // value is used.
        val record = (target as ChipoloRecordRepository).observe(id).first()
        if (record != null) {
            val updateList = record.updateList
            // A null record, a null update list or an empty one all lead to the null result.
            if (updateList != null && updateList.length != 0) {
                // Keeps entries whose version compares above the record's, and ifEmpty turns an
                // empty result into null. Example: with the record at 2 and entries 1, 3 and 4,
                // newer holds 3 and 4.
                val newer = UpdateListParser.parse(updateList)
                        .filter { it.version.compare(record.version) > 0 }
                        .ifEmpty { null }
                if (newer != null) {
                    // Picks the entry with the highest version; among equal versions maxWithOrNull
                    // keeps the first one found.
                    val latest = newer.maxWithOrNull(Comparator { first, second ->
                        first.version.compare(second.version)
                    })
                    if (latest != null) {
                        // latest is the maximum under the same compare, so this filter keeps each
                        // newer entry in list order, giving 3 and 4 in the example.
                        val versions = newer
                                .filter { it.version.compare(latest.version) <= 0 }
                                .map { it.version }
                        // newer is non-empty here and latest compares equal to itself, so this is
                        // true whenever this return is reached.
                        val hasEntries = newer
                                .filter { it.version.compare(latest.version) <= 0 }
                                .isNotEmpty()
                        return UpdateSummary(latest, versions, hasEntries)
                    }
                }
            }
        }
        return null
    }

    /**
     * Copies the whole JPEG buffer from the packet's image. When corrector.Y is set, the bytes may
     * be cut to start at a later start-of-image marker; otherwise they are returned unchanged.
     */
    fun encodeJpegFromBuffer(imageProxyEx: h0.b_2, format: Int): s0.b_2 {
        val imageProxy = imageProxyEx.a
        val corrector = target as gh.k
        var jpegBytes: ByteArray
        val w0Proxy = imageProxy.a as w0_2
        if (corrector.Y != null) {
            val jpegByteBuffer = w0Proxy.m()!![0].h()
            jpegBytes = ByteArray(jpegByteBuffer.capacity())
            // rewind resets the position to 0, so the bulk get below copies from the buffer's
            // start.
            jpegByteBuffer.rewind()
            jpegByteBuffer[jpegBytes]
            var start = 0
            var sosFound = false
            var offset = 2 // start at 2 to skip SOI marker
            // Walks marker segments, each starting with 0xFF, and stops at SOS, at a non-0xFF
            // byte, or when fewer than four bytes remain.
            while (offset + 4 <= jpegBytes.size && jpegBytes[offset] == 0xFF.toByte()) {
                if (jpegBytes[offset + 1] == 0xDA.toByte()) {
                    sosFound = true
                    break
                }
                // The segment length is the big-endian pair after the marker and counts itself but
                // not the two marker bytes, hence the +2. Example: FF E0 00 10 moves the offset 16
                // + 2 = 18 bytes.
                val length =
                    (((jpegBytes[offset + 2].toInt() and 0xFF) shl 8) or (jpegBytes[offset + 3].toInt() and 0xFF)) + 2
                offset += length
            }
            // Reached when the walk hit a non-0xFF byte or ran out of bytes before SOS.
            if (!sosFound) {
                // No SOS marker reached: look for another SOI marker after the first one
                start = 2
                while (true) {
                    // With no second SOI before the end, start becomes -1, which skips the trim
                    // and returns the full bytes below.
                    if (start + 1 >= jpegBytes.size) {
                        start = -1
                        break
                    }
                    if (jpegBytes[start] == 0xFF.toByte() && jpegBytes[start + 1] == 0xD8.toByte()) {
                        break
                    }
                    start++
                }
            }
            if (start != -1) {
                // Copies from start up to the buffer's limit. When SOS was found, start is still
                // 0, so only bytes past the limit are dropped.
                jpegBytes = Arrays.copyOfRange(jpegBytes, start, jpegByteBuffer.limit())
                // Exif, size, crop, rotation and matrix come from the packet unchanged;
                // requireNonNull fails if imageProxy.b is null.
                return s0.b_2(
                    jpegBytes, Objects.requireNonNull(imageProxy.b), format,
                    imageProxy.d, imageProxy.e, imageProxy.f, imageProxy.g,
                    imageProxy.h
                )
            }
        } else {
            val jpegByteBuffer = w0Proxy.m()!![0].h()
            jpegBytes = ByteArray(jpegByteBuffer.capacity())
            jpegByteBuffer.rewind()
            jpegByteBuffer[jpegBytes]
        }
        return s0.b_2(
            jpegBytes, Objects.requireNonNull(imageProxy.b), format,
            imageProxy.d, imageProxy.e, imageProxy.f, imageProxy.g,
            imageProxy.h
        )
    }

    /**
     * Calls the source's i with the listener. A NullPointerException passes through as is; any
     * other Throwable is reported and wrapped as the cause of a new NullPointerException, so
     * callers only ever see that type.
     */
    fun register(listener: g70.b_2) {
        try {
            val source: i70.b_2 = target as g70.d_2
            r70.e_2.f.a()
            source.i(listener)
        } catch (re: NullPointerException) {
            throw re
        } catch (e: Throwable) {
            x0.e_2.H(e)
            r70.e_2.f.a()
            r70.a_2.a(e)
            val npe = NullPointerException("Actually not, but can't pass out an exception otherwise...")
            npe.initCause(e)
            throw npe
        }
    }

    /**
     * Forwards to the i_2 target, which e also uses.
     */
    override fun a(cause: Int) {
        (target as com.google.android.gms.common.api.i_2).a(cause)
    }

    /**
     * Kind 28 logs the passkey message; every other kind logs the sound notification message.
     */
    override fun onSuccess() {
        when (kind) {
            28 -> AppLogger.info("jx.c", "Passkey written.")
            else -> AppLogger.info("jx.h", "Sound characteristic notifications enabled.")
        }
    }

    override fun c(result: Any?) {
        g4_2.x("Recorder", "Encodings end successfully.")
        throw AssertionError("Attempted to finalize in-progress recording, " +
                "but no recording is in progress.")
    }

    override fun d(): Any? {
        return mg.x_2.n((target as wd0).d())
    }

    override fun e() {
        (target as com.google.android.gms.common.api.i_2).e()
    }

    // Maps a position back by the number of boundaries it lies after.
    override fun f(adapterPosition: Int): Int {
        val positions = target as f2_2
        return when {
            // Example with a=3, b=6, c=9: 2 stays 2, 4 becomes 3, 8 becomes 6, 10 becomes 8, and
            // anything above 10 gives c, which is 9.
            adapterPosition <= positions.a - 1 -> adapterPosition
            adapterPosition <= positions.b - 1 -> adapterPosition - 1
            adapterPosition <= positions.c + 1 -> adapterPosition - 2
            else -> positions.c
        }
    }

    /**
     * Kind 1 hands the closing menu to the e0_2 target. Other kinds first call c(false) on G0.k()
     * when the menu is an o.a0_2, then pass the call on to the presenter's l0 callback if one is
     * set.
     */
    override fun g(menu: o.j_2, allMenusAreClosing: Boolean) {
        when (kind) {
            1 -> (target as androidx.appcompat.app.e0_2).p(menu)
            else -> {
                if (menu is o.a0_2) {
                    menu.G0.k().c(false)
                }
                val callback = (target as androidx.appcompat.widget.n_2).l0
                callback?.g(menu, allMenusAreClosing)
            }
        }
    }

    override fun h(child: View): Int {
        val params = child.layoutParams as RecyclerView.LayoutParams
        // Left edge from j1_2.A less the child's left margin; w gives the matching right edge.
        return j1_2.A(child) - params.leftMargin
    }

    override fun i(): Int {
        // Reads two bytes big-endian, because the left k() call runs first and fills the high
        // byte. Example: 0x12 then 0x34 gives 0x1234. End of stream in either read throws.
        return (k().toInt() shl 8) or k().toInt()
    }

    override fun j(): Int = (target as j1_2).H()

    override fun k(): Short {
        // read gives 0 to 255, or -1 at end of stream, and -1 becomes EndOfFileException.
        val byteAsInt = (target as InputStream).read()
        if (byteAsInt == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return byteAsInt.toShort()
    }

    /**
     * A null settings result logs a warning and passes null to d_2.o. Otherwise it passes a list
     * of gh.m_2.a(controller) and controller.m.C(...) to d_2.M.
     */
    override fun l(result: Any?): af.q_2 {
        val settings = result as oh.b_2?
        val controller = (target as gh.j_2).e
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return com.bumptech.glide.d_2.o(null)
        }
        return com.bumptech.glide.d_2.M(Arrays.asList(gh.m_2.a(controller), controller.m.C(null, controller.e.a)))
    }

    override fun m() {
        (target as rg.o_2).cancel(true)
    }

    override fun n(t: Throwable) {
        target as c1.o_2
        z3_2.K("In-progress recording shouldn't be null", false)
        throw NullPointerException()
    }

    override fun o(): Int {
        val manager = target as j1_2
        // The manager's n field less its I() value. Example: n of 1080 and I() of 40 gives 1040.
        return manager.n - manager.I()
    }

    /**
     * Both branches end the session with finish(2). Kind 28 first removes its pending timeout
     * runnable so that runnable does not run after the session ends.
     */
    override fun onError(e: Exception) {
        when (kind) {
            28 -> {
                AppLogger.error("jx.c", "Error writing passkey.", e)
                val operation = target as PasskeyWriteOperation
                operation.session.handler.removeCallbacks(operation.timeoutRunnable)
                operation.session.finish(2)
            }
            else -> {
                AppLogger.error("jx.h", "Error enabling Sound characteristic notifications.", e)
                (target as SoundNotificationOperation).session.finish(2)
            }
        }
    }

    override fun p(task: af.q_2?): Any? {
        xi0.g
        var result = task
        // When the nested af.q_2 reports k() as true, the incoming task is replaced with a new
        // af.q_2 on which r() has been called; otherwise the task is returned as is.
        if ((((target as si0).b.Y as jb.c_2).Y as af.q_2).k()) {
            result = af.q_2()
            result.r()
        }
        return result
    }

    /**
     * Kind 1 calls the window callback's onMenuOpened and returns true. Other kinds ignore
     * presenter.Z and record H0.X of the menu into F0, which requires any other menu to be an
     * o.a0_2. They then return what l0.q gives, or false when l0 is null.
     */
    override fun q(menu: o.j_2): Boolean {
        when (kind) {
            1 -> {
                val callback = (target as androidx.appcompat.app.e0_2).s0.callback
                callback?.onMenuOpened(108, menu)
                return true
            }
            else -> {
                val presenter = target as androidx.appcompat.widget.n_2
                var handled = false
                if (menu !== presenter.Z) {
                    presenter.F0 = (menu as o.a0_2).H0.X
                    val callback = presenter.l0
                    if (callback != null) {
                        handled = callback.q(menu)
                    }
                }
                return handled
            }
        }
    }

    override fun r(callback: com.google.android.gms.location.b_2) {
        // Passes the held LocationResult to the given callback.
        callback.k0(target as LocationResult)
    }

    /**
     * Turns the error into an ApiException for the af.h_2 target. A Y of 400 or 403 gets a fixed
     * Status, and every other case, including no response, goes through qk0.a. Errors and runtime
     * exceptions are reported with hi0.b and rethrown.
     */
    override fun s(error: VolleyError) {
        val source = target as af.h_2
        try {
            val networkResponse = error.X
            val exception: ApiException = if (networkResponse != null && networkResponse.Y == 400) {
                ApiException(Status(9012,
                        "The provided parameters are invalid (did you include a max width or height?)."))
            } else if (networkResponse != null && networkResponse.Y == 403) {
                ApiException(Status(9011, "The provided API key is invalid."))
            } else {
                qk0.a(error)
            }
            source.c(exception)
        } catch (e: Error) {
            hi0.b(e)
            throw e
        } catch (e1: RuntimeException) {
            hi0.b(e1)
            throw e1
        }
    }

    /**
     * Returns how many bytes were passed over, and 0 for a negative total. When skip makes no
     * progress, one byte is read instead, so the loop ends only at end of stream or once
     * everything is skipped. Example: total 10 with 4 bytes left returns 4.
     */
    override fun skip(total: Long): Long {
        val stream = target as InputStream
        if (total < 0L) {
            return 0L
        }
        var toSkip = total
        while (toSkip > 0L) {
            var skipped = stream.skip(toSkip)
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            toSkip -= skipped
        }
        return total - toSkip
    }

    override fun t(byteCount: Int, buffer: ByteArray): Int {
        var totalBytesRead = 0
        var bytesRead = 0
        // Loops because read may return fewer bytes than requested, so the count falls below
        // byteCount only at end of stream.
        while (totalBytesRead < byteCount) {
            bytesRead = (target as InputStream).read(buffer, totalBytesRead, byteCount - totalBytesRead)
            if (bytesRead == -1) {
                break
            }
            totalBytesRead += bytesRead
        }
        // End of stream before any byte is read throws, while a partial read returns its count. A
        // byteCount of 0 returns 0 without reading.
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return totalBytesRead
    }

    override fun u(index: Int): View? = (target as j1_2).u(index)

    // Maps a position forward by the number of boundaries it lies after.
    override fun v(originalPosition: Int): Int {
        val positions = target as f2_2
        return when {
            // Example with a=3, b=6, c=9: 2 stays 2, 4 becomes 5, 9 becomes 11, and any value
            // above 9 is pinned to c + 2, which is 11.
            originalPosition < positions.a -> originalPosition
            originalPosition < positions.b -> originalPosition + 1
            originalPosition <= positions.c -> originalPosition + 2
            else -> positions.c + 2
        }
    }

    override fun w(child: View): Int {
        val params = child.layoutParams as RecyclerView.LayoutParams
        // Right edge from j1_2.D plus the child's right margin, pairing with h for the left side.
        return j1_2.D(child) + params.rightMargin
    }

    /**
     * Routes on the packet's format code: 256 and 4101 reuse the existing JPEG bytes, 35 encodes
     * from YUV, and any other code throws.
     */
    fun transform(imageProxy: Any?): Any? {
        val imageProxyEx = imageProxy as h0.b_2
        val packet = imageProxyEx.a
        // The finally block closes the image after success and after any exception, including the
        // unexpected-format one, so the image must not be used after transform returns.
        try {
            val format = packet.c
            val output: s0.b_2 = when (format) {
                256, 4101 -> {
                    encodeJpegFromBuffer(imageProxyEx, format)
                }
                35 -> {
                    encodeYuvToJpeg(imageProxyEx)
                }
                else -> {
                    throw IllegalArgumentException("Unexpected format: $format")
                }
            }
            return output
        } finally {
            (packet.a as w0_2).close()
        }
    }

    fun dispose() {
        target as androidx.compose.runtime.w_2
    }

    companion object {
        /**
         * Tag for the warnings from the Bundle helpers.
         */
        private const val TAG = "NotificationParams"

        @JvmStatic
        fun hasEventFlag(bundle: Bundle): Boolean {
            // True when gcm.n.e or gcm.notification.e is exactly 1; unlike getString, both keys
            // are checked whether or not the first is present.
            return "1" == bundle.getString("gcm.n.e") ||
                    '1'.toString() == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /**
         * Encodes the YUV image to JPEG within its crop rect and builds a packet with the
         * extracted Exif and the geometry adjusted to the cropped output.
         */
        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun encodeYuvToJpeg(imageProxy: h0.b_2): s0.b_2 {
            val packet = imageProxy.a
            val image = packet.a as w0_2
            val cropRect = packet.e

            var jpegBytes: ByteArray
            jpegBytes = try {
                // An encoder failure becomes an ImageCaptureException. The crop rect, imageProxy.b
                // and the packet's rotation f are passed to a.a_2.F.
                a.a_2.F(image, cropRect, imageProxy.b, packet.f)
            } catch (e: ImageUtil.CodecFailedException) {
                throw ImageCaptureException("Failed to encode the image to JPEG.", e)
            }

            // Update Exif data
            var exif: k0.e_2
            try {
                val inputStream = ByteArrayInputStream(jpegBytes)
                // Exif is read back from the freshly encoded bytes, not copied from the packet.
                exif = k0.e_2(r7.g_2(inputStream))
            } catch (e: IOException) {
                throw ImageCaptureException("Failed to extract Exif from YUV-generated JPEG", e)
            }
            val croppedSize = Size(cropRect.width(),
                    cropRect.height())
            // The output is already cropped, so its crop rect starts at 0,0 with the crop's size.
            // Example: a crop of (100,50)-(740,530) gives size 640x480 and rect (0,0)-(640,480).
            val updatedCropRect = Rect(0, 0, cropRect.width(), cropRect.height())
            // Rotation is kept because cropping does not rotate the image.
            val updatedRotationDegrees = packet.f
            val rotationMatrix = packet.g
            k0.q_2.a
            val updatedTransformMatrix = Matrix(rotationMatrix)
            // The translation is applied after the packet's matrix, moving by minus the crop's
            // top-left corner, so the example crop shifts by -100 and -50 to line up with the
            // cropped output.
            updatedTransformMatrix.postTranslate(-cropRect.left.toFloat(), -cropRect.top.toFloat())
            return s0.b_2(jpegBytes,
                    exif,
                    ImageFormat.JPEG,
                    croppedSize,
                    updatedCropRect,
                    updatedRotationDegrees,
                    updatedTransformMatrix,
                    packet.h)
        }

        /**
         * Drops the six-character gcm.n. prefix for log text, so gcm.n.title becomes title; any
         * other key, including gcm.notification. ones, is returned unchanged.
         */
        @JvmStatic
        fun stripPrefix(key: String) = if (key.startsWith("gcm.n.")) key.substring(6) else key

        /**
         * Wraps errors the same way as register: a NullPointerException passes through, and
         * anything else is reported through r70.a_2.a and rethrown as the cause of a new
         * NullPointerException.
         */
        @JvmStatic
        fun create(source: g70.d_2): l {
            try {
                return l(source)
            } catch (re: NullPointerException) {
                throw re
            } catch (e: Throwable) {
                r70.a_2.a(e)
                val npe = NullPointerException("Actually not, but can't pass out an exception otherwise...")
                npe.initCause(e)
                throw npe
            }
        }
    }
}
