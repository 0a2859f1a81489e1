// Copies of library internals that no code of the program calls, moved out of TaggedDispatcher; left out of the build.
// Moved unchanged from app/adapter/TaggedDispatcher.kt. Files construct TaggedDispatcher only as (payload, 1)
// (SwitchingProvider: DeviceManager's DeviceIdProvider over the preferences) and (2) (DispatchAdapter(): a gms/Places
// cancellation token holding a Task). Moved: the dr_2 / uf0 / Context / ClientSettings constructors (Places protobuf writer,
// Places service, Firebase Messaging store, okhttp client), the (kind) constructor's kind-28 branch (pool), and the members
// of the other roles: lottie NetworkCache (getNetworkCacheDir, writeToCache, findCachedFile, buildCacheFileName), RecyclerView
// item animator / ViewBoundsCheck callbacks, model pool recycle, Compose DrawTransform (applyPivotScale, translate, setBounds),
// Places protobuf writer / results / AppCheck token, grpc channel (b, d, k), Glide key updater (kind 9), appcompat menu
// callbacks, gms connection/location callbacks, Nordic ble-ktx bond callback, CameraX encoder futures (kinds 10/11), Places
// toString (kind 21) and gms CancellationToken.onCanceledRequested (requestSignIn, no caller).
package app.adapter

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.appcompat.app.d0_2
import androidx.appcompat.app.e0_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.q0
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.b2_2
import androidx.recyclerview.widget.f1_2
import androidx.recyclerview.widget.j1_2
import androidx.recyclerview.widget.m2_2
import androidx.recyclerview.widget.p_2
import app.async.AuthState
import app.async.Task
import app.async.TaskExecutors
import app.async.TaskStep
import app.ble.callback.BondingCallback
import app.check.Checks
import app.collect.PlaceList
import app.concurrent.futures.ResultListener
import app.details.DeviceDetails
import app.draw.DrawChecks
import app.flow.GenericIdHolder
import app.http.ClientSettings
import app.image.options.KeyUpdater
import app.image.options.TextJoin
import app.dalnora.info.DescriptorProvider
import app.lifecycle.ClearableCallback
import app.location.LocationUpdateCallback
import app.map.MapController
import app.menu.MenuCloseCallback
import app.menu.MenuPresenterItem
import app.menu.MenuSelectionCallback
import app.parse.UpdateInfoParser
import app.platform.RuntimePlatform
import app.pool.PoolEntry
import app.repository.DeviceRepository
import app.state.PlaceFlowResultHolder
import app.state.PlaceQuery
import app.dalnora.storage.PreferencesStore
import app.update.UpdateEntry
import app.util.CharTable
import app.viewmodel.MenuItemHolder
import camera.pipeline.VideoEncoderWrapper
import camera.session.CameraSession
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.dg0
import com.google.android.libraries.places.internal.dr_2
import com.google.android.libraries.places.internal.fs_2
import com.google.android.libraries.places.internal.ft
import com.google.android.libraries.places.internal.ie0
import com.google.android.libraries.places.internal.kg0
import com.google.android.libraries.places.internal.kq
import com.google.android.libraries.places.internal.ku_2
import com.google.android.libraries.places.internal.m40_2
import com.google.android.libraries.places.internal.pz
import com.google.android.libraries.places.internal.rd0
import com.google.android.libraries.places.internal.rj0
import com.google.android.libraries.places.internal.u40
import com.google.android.libraries.places.internal.uf0
import com.google.android.libraries.places.internal.wp_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.time.Instant
import java.util.ArrayDeque
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import net.dalnora.domain.dalnora.DalnoraId
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.RequestFailedException

// The supertypes these members overrode in TaggedDispatcher:
// class TaggedDispatcher : MenuCloseCallback, MenuSelectionCallback, m2_2, KeyUpdater, ResultListener,
//     com.google.android.gms.common.internal.c_2, ClearableCallback, u40, AuthState, TaskStep,
//     LocationUpdateCallback, DescriptorProvider, BondingCallback {
class TaggedDispatcherLibraryCopies {
    // kind-28 branch of constructor(kind: Int):
            28 -> {
                CharTable.chars
                payload = ArrayDeque<PoolEntry>(0)
            }

    constructor(writer: dr_2) {
        kind = 15
        fs_2.a
        payload = writer
        writer.a = this
    }

    constructor(placesService: uf0, query: PlaceQuery) {
        kind = 19
        payload = placesService
    }

    constructor(context: Context) {
        kind = 23
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        payload = sharedPreferences
        val noBackupFilesDir = context.noBackupFilesDir
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        // The marker lives in the no-backup directory, so it is absent after a restore while the
        // preferences come back. Only a successful create of a missing file triggers the check, so
        // this runs once per install or restore.
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    val empty = synchronized(this) { sharedPreferences.all.isEmpty() }
                    // A fresh marker file with existing preferences means the app data was restored
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            // `commit` writes synchronously, so the cleared state is on disk
                            // before the constructor returns.
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    constructor(settings: ClientSettings) {
        kind = 29
        RuntimePlatform.instance.current()
        payload = settings
    }

    fun getNetworkCacheDir(): File {
        val context = (this.payload as com.airbnb.lottie.d_2).X
        val file = File(context.cacheDir, "lottie_network_cache")
        // A plain file at the cache path would make `mkdirs` fail, so it is removed first.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun animateAppearanceChange(holder: b2_2, preInfo: f1_2?, postInfo: f1_2) {
        val recyclerView = this.payload as RecyclerView
        holder.p(false)
        val animator = recyclerView.W0 as p_2
        val animate: Boolean
        // Without pre-layout info, or with an unchanged position, there is no move animation and
        // the holder goes through `animator.i`.
        if (preInfo != null) {
            val oldLeft = preInfo.b
            val newLeft = postInfo.b
            if (oldLeft != newLeft || preInfo.c != postInfo.c) {
                animate = animator.j(
                    holder,
                    oldLeft,
                    preInfo.c,
                    newLeft,
                    postInfo.c
                )
            } else {
                animator.i(holder)
                animate = true
            }
        } else {
            animator.i(holder)
            animate = true
        }
        if (animate) {
            recyclerView.X()
        }
    }

    fun animateMove(holder: b2_2, preInfo: f1_2, postInfo: f1_2?) {
        val top: Int
        val left: Int
        val recyclerView = this.payload as RecyclerView
        recyclerView.m0.r(holder)
        recyclerView.g(holder)
        holder.p(false)
        val animator = recyclerView.W0 as p_2
        val oldLeft = preInfo.b
        val oldTop = preInfo.c
        val view = holder.a
        if (postInfo == null) {
            left = view.left
        } else {
            left = postInfo.b
        }
        if (postInfo == null) {
            top = view.top
        } else {
            top = postInfo.c
        }
        val animate: Boolean
        // When `holder.j()` is true or the position is unchanged, no move animation is created and
        // the holder is queued on the animator's list.
        if (holder.j() || (oldLeft == left && oldTop == top)) {
            animator.p(holder)
            animator.h.add(holder)
            animate = true
        } else {
            // The view is laid out at its new position with its size kept. The animator then runs
            // from the old coordinates to the new ones.
            view.layout(left, top, view.width + left, view.height + top)
            animate = animator.j(
                holder,
                oldLeft,
                oldTop,
                left,
                top
            )
        }
        if (animate) {
            recyclerView.X()
        }
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun recycle(entry: PoolEntry) {
        // References are dropped before pooling so idle entries keep nothing alive. The method is
        // synchronized because ArrayDeque is not thread-safe.
        entry.first = null
        entry.second = null
        (this.payload as ArrayDeque<PoolEntry>).offer(entry)
    }

    fun applyPivotScale(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (this.payload as MapController).transform()
        // The pivot packs two float bit patterns: x in the high 32 bits, y in the low 32.
        // Translating to the pivot, scaling, then translating back scales around that point, not
        // the origin.
        transform.translate(Float.fromBits((pivot shr 32).toInt()), Float.fromBits(pivot.toInt()))
        transform.scale(scaleX, scaleY)
        transform.translate(-Float.fromBits((pivot shr 32).toInt()), -Float.fromBits(pivot.toInt()))
    }

    fun translate(f: Float, f1: Float) {
        (this.payload as MapController).transform().translate(f, f1)
    }

    @Throws(IOException::class)
    fun writeToCache(s: String, inputStream: InputStream, fileExtension: FileExtension): File {
        // The data is written under the temp name. `findCachedFile` looks only for non-temp names,
        // so it does not return this file under that name.
        val zipFile: File = File(
            getNetworkCacheDir(),
            Companion.buildCacheFileName(s, fileExtension, true)
        )
        try {
            FileOutputStream(zipFile).use { output ->
                val buffer = ByteArray(1024)
                var read: Int
                while (inputStream.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        } finally {
            inputStream.close()
        }
        return zipFile
    }

    @Throws(IOException::class)
    fun writeMessageField(fieldNumber: Int, obj: Any, schema: ft) {
        val output = this.payload as dr_2
        val message: kq = obj as kq
        // The length is written before the body, so it is computed from the schema before any
        // field of the message is written.
        output.f(fieldNumber, 2)
        output.s(message.h(schema))
        schema.h(message, this)
    }

    @Throws(IOException::class)
    fun writeGroupField(fieldNumber: Int, obj: Any, schema: ft) {
        val output = this.payload as dr_2
        val message: kq = obj as kq
        // The group body is written between two markers carrying the same field number.
        output.f(fieldNumber, 3)
        schema.h(message, this)
        output.f(fieldNumber, 4)
    }

    override fun dispatchMenuChange(menu: MenuPresenterItem) {
        val callback = (this.payload as ActionMenuView).F0
        if (callback != null) {
            callback.dispatchMenuChange(menu)
        }
    }

    override fun b() {
        val channel = this.payload as m40_2
        // Precondition: the channel must already be shut down.
        Checks.checkState("Channel must have been shut down", channel.F.get())
        channel.H = true
        channel.j(false)
        channel.p()
        channel.q()
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kinds 10 and 11 ignore success. Only the request kind handles a result.
            10 -> {
                return
            }
            11 -> {
                return
            }
            else -> {
                val response = result as ku_2
                // The value is masked to an unsigned 32-bit number, so -1 becomes 4294967295
                // instead of a negative token.
                val token: Long = response.v().toLong() and 0xffffffffL
                val request = this.payload as dg0
                request.e = token
                request.f = response.w()
                val storedToken = request.e
                if (storedToken != null) {
                    val longValue: Long = storedToken
                    val packageName: String = request.b.packageName
                    val size = packageName.length + 1
                    val values = LongArray(size)
                    values[0] = longValue
                    var i = 0
                    while (i < packageName.length) {
                        // `codePointAt` is indexed by char. For a surrogate pair, the first step
                        // reads the full code point and the next step reads the low surrogate on
                        // its own.
                        values[i + 1] = packageName.codePointAt(i).toLong() and 0xffffffffL
                        i++
                    }
                    var hash = 0L
                    var index = 0
                    while (index < size) {
                        // This is a polynomial hash, base 1729, mod 131071, seeded with the token
                        // and then each code point. For token 5 and package "ab", the values are
                        // [5, 97, 98]. The hash goes 5, then (5*1729+97)%131071 = 8742, then
                        // (8742*1729+98)%131071 = 41851. The running value stays below 131071, so
                        // the multiply cannot overflow a Long.
                        hash = (hash * 1729L + values[index]) % 131071L
                        index++
                    }
                    request.g = hash.toString()
                }
                val expiry = request.f
                if (expiry != null) {
                    // A refresh is scheduled one hour (3600 s) before expiry. If expiry is less
                    // than an hour away, or already past, nothing is scheduled.
                    val delay = expiry.v() + -3600L - Instant.now().epochSecond
                    if (delay > 0L) {
                        request.d.schedule(rd0(request, 1), delay, TimeUnit.SECONDS)
                    }
                }
            }
        }
    }

    override fun d(reason: pz) {
        Checks.checkState("Channel must have been shut down", (this.payload as m40_2).F.get())
    }

    override fun updateDiskCacheKey(keyBytes: ByteArray?, value: Any?, messageDigest: MessageDigest) {
        val longValue = value as Long
        messageDigest.update(keyBytes)
        // One 8-byte buffer is shared by every call. The lock stops two callers from interleaving
        // their writes. Resetting the position makes `putLong` fill bytes 0-7 again instead of
        // overflowing after the first use.
        synchronized(payload as ByteBuffer) {
            (payload as ByteBuffer).position(0)
            messageDigest.update((payload as ByteBuffer).putLong(longValue).array())
        }
    }

    override fun f(result: ConnectionResult) {
        (this.payload as com.google.android.gms.common.api.j_2).f(result)
    }

    override fun closeMenuItem(menu: MenuPresenterItem, closeAll: Boolean) {
        val host = this.payload as e0_2
        val menuRoot: MenuPresenterItem = menu.root()
        // For a submenu, the panel is looked up by its root menu.
        val isSubMenu = menuRoot !== menu
        val target = if (isSubMenu) menuRoot else menu
        var panel: d0_2? = null
        menuBuilderPresenter@ for (candidate in host.S0 ?: emptyArray<d0_2?>()) {
            if (candidate != null && candidate.h === target) {
                panel = candidate
                break@menuBuilderPresenter
            }
        }
        if (panel != null) {
            // A submenu closes its root panel completely, whatever `closeAll` says.
            if (isSubMenu) {
                host.o(panel.a, panel, menuRoot)
                host.q(panel, true)
                return
            }
            host.q(panel, closeAll)
        }
    }

    override fun h(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        return j1_2.E(view) - layoutParams.topMargin
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBondStateChanged(device: BluetoothDevice, status: Int) {
        val continuation = this.payload as CancellableContinuation<Any?>
        // Bond status codes map to exceptions. Any code not listed becomes RequestFailedException
        // carrying that code.
        val th: Throwable = when (status) {
            -100 -> BluetoothDisabledException()
            -7 -> CancellationException("Request cancelled.")
            -1 -> DeviceDisconnectedException()
            else -> RequestFailedException(status)
        }
        // The continuation is resumed only while it is active, since resuming one that already
        // completed throws.
        if (continuation.isActive) {
            continuation.resumeWithException(th)
        }
    }

    override fun j(): Int {
        return (this.payload as j1_2).J()
    }

    override fun k(active: Boolean) {
        val channel = this.payload as m40_2
        channel.Y.a(channel.D, active)

        if (active) {
            channel.l()
        }
    }

    @Throws(ApiException::class)
    override fun buildPlacesResult(obj: Any?): Task {
        val placesService = this.payload as uf0
        val response = obj as wp_2
        val task = Task()
        val placeProtos = response.v()
        val extraProtos = response.w()
        val convertedPlaces = ArrayList<Any?>()
        val convertedExtras = ArrayList<Any?>()
        for (place in placeProtos) {
            convertedPlaces.add(placesService.f.a(place))
        }
        for (extra in extraProtos) {
            convertedExtras.add(kg0.a(extra))
        }
        val places = PlaceList.from(convertedPlaces)
        if (places != null) {
            task.setResult(PlaceFlowResultHolder(places, null))
            return task
        } else {
            // A null place list fails the call instead of completing the task.
            throw NullPointerException("Null places")
        }
    }

    override fun clearPending() {
        val consumer = this.payload as ie0
        synchronized(consumer.k0) {
            consumer.p0 = true
            consumer.l0 = null
        }
        synchronized(consumer.u0) { consumer.v0 = null }
    }

    override fun onFailure(e: Throwable) {
        when (kind) {
            10 -> {
                (payload as VideoEncoderWrapper).close()
                return
            }
            11 -> {
                g4_2.r0("VideoEncoderSession", "VideoEncoder configuration failed.", e)
                (payload as CameraSession).release()
                return
            }
            else -> {
                val request: dg0 = this.payload as dg0
                // A failed request clears token, expiry and hash together, so no stale value from
                // an earlier success survives.
                request.e = null
                request.f = null
                request.g = null
                return
            }
        }
    }

    override fun o(): Int {
        val layoutManager = this.payload as j1_2
        return layoutManager.o - layoutManager.G()
    }

    override fun onMenuOpened(menu: MenuPresenterItem): Boolean {
        val host = this.payload as e0_2
        if (menu === menu.root() && host.M0) {
            val callback: Window.Callback? = host.s0.callback
            if (callback != null && !host.X0) {
                callback.onMenuOpened(108, menu)
            }
        }
        return true
    }

    override fun onLocationResult(result: com.google.android.gms.location.b_2?) {
        (this.payload as com.google.android.gms.internal.location.r_2).i.e()
    }

    /**
     * Lookup order is JSON, then ZIP, then GZIP. The first existing file wins, and null is
     * returned if none exists.
     */
    fun findCachedFile(s: String): File? {
        var file =
            File(getNetworkCacheDir(), Companion.buildCacheFileName(s, FileExtension.JSON, false))
        if (file.exists()) {
            return file
        }
        file = File(
            getNetworkCacheDir(),
            Companion.buildCacheFileName(s, FileExtension.ZIP, false)
        )
        if (file.exists()) {
            return file
        }
        file = File(
            getNetworkCacheDir(),
            Companion.buildCacheFileName(s, FileExtension.GZIP, false)
        )
        return if (file.exists()) {
            file
        } else null
    }

    override fun toString(): String {
        return when (kind) {
            21 -> {
                (payload as rj0).toString()
            }
            else -> super.toString()
        }
    }

    override fun u(i: Int): View? {
        return (this.payload as j1_2).u(i)
    }

    override fun onMenuItemSelected(menu: MenuPresenterItem, menuItem: MenuItem): Boolean {
        val listener = (this.payload as ActionMenuView).K0 ?: return false

        val itemInvokerMenuHolder = listener as MenuItemHolder
        val toolbar = itemInvokerMenuHolder.payload as Toolbar
        val iterator = (toolbar.Q0.Z as CopyOnWriteArrayList<*>).iterator()
        // Any handler that reports true consumes the selection before the toolbar's click listener
        // is asked.
        while (iterator.hasNext()) {
            if ((iterator.next() as q0).a.q()) {
                return true
            }
        }
        val clickListener = toolbar.S0
        return clickListener?.onMenuItemClick(menuItem) ?: false
    }

    override fun w(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        return j1_2.y(view) + layoutParams.bottomMargin
    }

    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val controller = this.payload as MapController
        val transform = controller.transform()
        // Size uses the same packing, width high and height low. The insets are subtracted: width
        // 100 with left 10 and right 20 gives 70.
        val width = Float.fromBits((controller.getSize() shr 32).toInt()) - (right + left)
        val height = Float.fromBits(controller.getSize().toInt()) - (bottom + top)
        val widthBits: Long = width.toRawBits().toLong()
        val size = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        // A negative width or height after subtracting insets is rejected before the size is
        // stored.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f && Float.fromBits(size.toInt()) >= 0.0f)) {
            DrawChecks.invalidArgument("Width and height must be greater than or equal to zero")
        }
        controller.setSize(size)
        // The origin moves by the left and top insets so drawing starts inside them.
        transform.translate(left, top)
    }

    fun requestSignIn(callback: AuthState) {
        (this.payload as Task).addListener(
            TaskExecutors.executor,
            com.google.android.gms.auth.api.signin.internal.h_2(this, callback)
        )
    }


    companion object {
        private const val FILENAME_MAX_LENGTH = 242

        @JvmStatic
        fun buildCacheFileName(key: String, fileExtension: FileExtension, isTemp: Boolean): String {
            val extension: String = fileExtension.extension
            var tempExtension: String = extension
            if (isTemp) {
                tempExtension = ".temp$tempExtension"
            }

            val cleaned = key.replace("\\W+".toRegex(), "")
            // Names longer than 242 minus the extension length are replaced by an MD5 hex string,
            // always 32 characters. If MD5 is unavailable, the name is truncated to fit instead.
            if (cleaned.length > FILENAME_MAX_LENGTH - tempExtension.length) {
                try {
                    val digest = MessageDigest.getInstance("MD5").digest(cleaned.toByteArray())
                    val hex = StringBuilder()
                    for (i in digest.indices) {
                        // `%02x` on a Byte adds 256 to negative values, so every byte gives
                        // exactly two hex digits.
                        hex.append(String.format("%02x", digest[i]))
                    }
                    return TextJoin.join(
                        "lottie_cache_", hex.toString(),
                        tempExtension
                    )
                } catch (unused: NoSuchAlgorithmException) {
                    return TextJoin.join(
                        "lottie_cache_",
                        cleaned.substring(0, FILENAME_MAX_LENGTH - tempExtension.length),
                        tempExtension
                    )
                }
            } else return TextJoin.join("lottie_cache_", cleaned, tempExtension)
        }
    }
}
