// Copies of library internals that no code of the program calls, moved out of TypedHolder; left out of the build.
// Moved unchanged from app/device2/TypedHolder.kt (members of class TypedHolder, with the interfaces they implemented
// there: e1_2, q8.b_2, i70.b_2, ud.k, u1.p_2, pc.a_2): Compose velocity tracker (calculateVelocity, tag-only constructor),
// Coil (headers constructor kind 17/setCacheControl, createOptions, findLifecycle, isHardwareConfigAllowed), CameraX
// (correctedJpegSize, PreviewView surface request a()), ProfileInstaller diagnostics (l, k), RxAndroidBle service
// printout (i), Play services blockstore call (accept) and d(), Compose animation vector (kind 24, get(index)),
// custom tabs notifyRemote, emoji2 loadedState.

import androidx.lifecycle.a0_2
import k1.y_2
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import android.util.Rational
import android.view.View
import androidx.appcompat.widget.d0_2
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import androidx.compose.runtime.h3_2
import androidx.lifecycle.c0_2
import androidx.profileinstaller.ProfileInstallReceiver
import app.util2.e1_2
import app.util2.s1_2
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.me0
import app.camera.core.i0_2
import app.camera.core.k0_2
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import k1.b0_2
import lj.r_2
import pm.x_2
import u1.w_2

    constructor(source: ra.o_2) {
        tag = 17
        val map = LinkedHashMap<Any?, Any?>()
        for (entry in source.a.entries) {
            map[entry.key] = pm.m_2.P0(entry.value as Collection<*>)
        }
        value = map
    }

    /**
     * Tag 9 holds a byte stream and tag 14 the quirk lookup, which may be null. Any other tag
     * holds the me0 tracker read by calculateVelocity.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            9 -> value = ByteArrayOutputStream()
            14 -> value = p0.a_2.a.c(LargeJpegImageQuirk::class.java)
            else -> value = me0()
        }
    }

    constructor(f1: Float, f2: Float) {
        tag = 24
        value = u1.y_2(f1, f2, 0.01f)
    }

    fun calculateVelocity(maximumVelocity: Long): Long {
        val tracker = value as me0
        // Written as !(x > 0) so that NaN also fails, not only zero and negatives.
        if (!(p5.q_2.b(maximumVelocity) > 0.0f) || !(p5.q_2.c(maximumVelocity) > 0.0f)) {
            p4.a_2.b(
                "maximumVelocity should be a positive value. You specified=" + p5.q_2.f(
                    maximumVelocity
                )
            )
        }
        return de.a_2.g(
            (tracker.Z as n4.c_2).b(p5.q_2.b(maximumVelocity)),
            (tracker.k0 as n4.c_2).b(p5.q_2.c(maximumVelocity))
        )
    }

    fun setCacheControl(headerValue: String) {
        val headers = value as LinkedHashMap<String, Any?>
        // Locale.ROOT keeps the lowercased key stable regardless of the device locale.
        val key = "Cache-Control".lowercase(Locale.ROOT)
        headers[key] = ra.g_2.S(headerValue)
    }

    fun correctedJpegSize(bytes: ByteArray): Int {
        // && binds tighter than ||, so trimming runs for listed Samsung models, for e(), or for
        // any input over 10,000,000 bytes. In every case the quirk must be present.
        if ((value as LargeJpegImageQuirk?) != null && ("Samsung".equals(Build.BRAND, true)
                    && LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US)) || LargeJpegImageQuirk.e()
                    || bytes.size > 10000000)
        ) {
            // Walk the JPEG segments up to the start of scan, then look for the end-of-image marker.
            var offset = 2
            // Stays -1 when no end marker is found, and then the full array length is returned.
            var end = -1
            // Offset 2 skips the start-of-image marker. The walk stops at the first byte that is
            // not 0xFF, or when fewer than 4 bytes remain for a marker and length.
            while (offset + 4 <= bytes.size && bytes[offset] == (-1).toByte()) {
                var scan = offset + 2
                // Big-endian 16-bit segment length; it counts the two length bytes but not the
                // 0xFF marker pair, so FF E0 00 10 gives 16 and the next marker sits at offset +
                // 18.
                val segmentLength = ((bytes[scan].toInt() and 0xff) shl 8) or (bytes[offset + 3].toInt() and 0xff)
                // Start of scan: scan from here for the end-of-image marker instead of trusting
                // segment lengths through entropy-coded data.
                if (bytes[offset + 1] == (-38).toByte()) {
                    while (scan + 2 <= bytes.size) {
                        if (bytes[scan] == (-1).toByte() && bytes[scan + 1] == (-39).toByte()) {
                            // The returned length includes the two marker bytes.
                            end = scan + 2
                            break
                        }
                        scan++
                    }
                    break
                }
                // The extra 2 covers the marker bytes that segmentLength leaves out.
                offset += segmentLength + 2
            }
            if (end != -1) {
                return end
            }
            return bytes.size
        }
        return bytes.size
    }

    override fun l(resultCode: Int, data: Any?) {
        // Code 9 and unknown codes log an empty message.
        val s = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only the failure codes 6 to 8 log at error level, with data as the cause.
        when (resultCode) {
            6 -> Log.e("ProfileInstaller", s, data as Throwable?)
            7 -> Log.e("ProfileInstaller", s, data as Throwable?)
            8 -> Log.e("ProfileInstaller", s, data as Throwable?)
            else -> Log.d("ProfileInstaller", s)
        }

        (value as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun i(result: Any?) {
        val discovered = result as r_2
        val connection = value as qj.b_2
        val printer = connection.n0 as te.a_2

        val device: BluetoothDevice = (connection.m0 as BluetoothGatt).device

        // The dump is only built when level 2 logging is enabled, so the string work is skipped
        // otherwise.
        if (nj.i_2.c <= 2) {
            nj.i_2.b(2, null, "Preparing services description")
            val strBuilder = StringBuilder("--------------- ====== Printing peripheral content ====== ---------------")
            strBuilder.apply {
                append("\nPERIPHERAL ADDRESS: ")
                append(device.address)
                append("\nPERIPHERAL NAME: ")
                append(device.name)
                append("\n-------------------------------------------------------------------------")
                for (service in discovered.a as List<BluetoothGattService>) {
                    append("\n\n")
                    val type = if (service.type == BluetoothGattService.SERVICE_TYPE_PRIMARY) {
                        "Primary Service"
                    } else {
                        "Secondary Service"
                    }
                    append(type)
                    append(" - ")
                    // A null key or an unmapped UUID both fall back to the "Unknown" label.
                    val serviceKey = vj.b_2.a(service.uuid)
                    val name = (if (serviceKey != null) vj.b_2.a.get(serviceKey) as String? else null)
                        ?: "Unknown service"
                    append(name)
                    append(" (")
                    append(service.uuid.toString())
                    append(")\nInstance ID: ")
                    append(service.instanceId)
                    append("\n-> Characteristics:")

                    for (characteristic in service.characteristics) {
                        append("\n\t* ")
                        val charKey = vj.b_2.a(characteristic.uuid)
                        val charName = (if (charKey != null) vj.b_2.b.get(charKey) as String? else null)
                            ?: "Unknown characteristic"
                        append(charName)
                        append(" (")
                        append(characteristic.uuid.toString())
                        append(")\n\t  Properties: ")
                        append((printer.Y as tj.c_2).a(characteristic.properties))

                        // The descriptor header is written only when at least one descriptor
                        // exists.
                        if (!characteristic.descriptors.isEmpty()) {
                            append("\n\t  -> Descriptors: ")
                            for (descriptor in characteristic.descriptors) {
                                append("\n\t\t* ")
                                val descKey = vj.b_2.a(descriptor.uuid)
                                val descName = (if (descKey != null) vj.b_2.c.get(descKey) as String? else null)
                                    ?: "Unknown descriptor"
                                append(descName)
                                append(" (")
                                append(descriptor.uuid.toString())
                                append(")")
                            }
                        }
                    }
                }
                append("\n--------------- ====== Finished peripheral content ====== ---------------")
                // Inside apply, toString() is the StringBuilder's, not this holder's.
                nj.i_2.b(2, null, toString())
            }
        }
    }

    override fun accept(o1: Any?, o2: Any?) {
        val credentialRequest: Parcelable = value as GetRestoreCredentialRequest
        val client = o1 as td.f_2
        val taskSource = o2 as af.h_2
        val callback = td.d_2(1, taskSource)
        val service = client.n() as td.c_2 as td.a_2
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService")
        ke.b_2.a
        // Per AIDL convention, 1 marks a non-null parcelable. The token, flag, request and
        // callback binder must keep this order, and transaction code 2 must match the remote side.
        parcel.writeInt(1)
        credentialRequest.writeToParcel(parcel, 0)
        parcel.writeStrongBinder(callback)
        service.a(parcel, 2)
    }

    override fun a(request: s1_2) {
        // Off the main thread the request is reposted to the main executor and handled there on
        // the second pass.
        if (!h70.a_2.p()) {
            (value as k1.m_2).context.mainExecutor.execute(k0_2(13, this, request))
            return
        }
        g4_2.x("PreviewView", "Surface requested by Preview.")
        val previewView = value as k1.m_2
        val camera: i0_2 = request.e
        previewView.u0 = camera.s()
        val transform = previewView.s0
        val rect: Rect = camera.s().j()
        transform.a = Rational(rect.width(), rect.height())
        synchronized(transform) {
            transform.c = rect
        }
        request.c(previewView.context.mainExecutor, c1.a0_2(this, camera, request, 9))
        // An existing y_2 is reused unless this request needs the texture implementation, and in
        // that case a fresh b0_2 is built.
        if (previewView.l0 !is y_2 || k1.m_2.c(request, previewView.k0_3)) {
            previewView.l0 = if (k1.m_2.c(request, previewView.k0_3)) {
                val textureImplementation = b0_2(previewView, previewView.n0)
                textureImplementation.i = false
                textureImplementation.k = AtomicReference()
                textureImplementation
            } else {
                y_2(previewView, previewView.n0)
            }
        }

        val streamObserver = k1.g_2(camera.s(), previewView.p0, previewView.l0)
        previewView.q0.set(streamObserver)
        camera.b().f(previewView.context.mainExecutor, streamObserver)
        previewView.l0.h(request, c1.a0_2(this, streamObserver, camera, 10))

        // The child view is added only once, since a view that already has a parent cannot be
        // added again.
        if (previewView.indexOfChild(previewView.m0) == -1) {
            previewView.addView(previewView.m0)
        }
    }

    /**
     * The index is ignored, and the same u1.y_2 is returned for every index.
     */
    override fun get(index: Int): w_2 {
        return value as u1.y_2
    }

    override fun d(): Any {
        val helper = value as d0_2
        return ub.h_2(helper.c as com.google.android.gms.common.f_2, helper.d as k5.a_2)
    }

    override fun k() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun createOptions(request: va.h_2, size: wa.h_2): va.n_2 {
        val context = request.a
        val scale = request.p
        val precision = request.q
        val fileSystem = request.e
        val memoryCachePolicy = request.i
        val diskCachePolicy = request.j
        val networkCachePolicy = request.k
        val configKey = va.j_2.b
        var config = ha.n_2.e(request, configKey) as Bitmap.Config?
        val allowRgb565Key = va.j_2.g
        val allowRgb565 = ha.n_2.e(request, allowRgb565Key) as Boolean
        val transformationsKey = va.i_2.a
        val isValidConfig = (ha.n_2.e(request, transformationsKey) as List<*>).isEmpty() ||
                pm.l.F(za.q_2.a, ha.n_2.e(request, configKey) as Bitmap.Config?)
        val isHardwareAllowed = ha.n_2.e(request, configKey) as Bitmap.Config? != Bitmap.Config.HARDWARE ||
                isHardwareConfigAllowed(request, ha.n_2.e(request, configKey) as Bitmap.Config?)
        // Config falls back to ARGB_8888 when transformations need a config outside za.q_2.a, or
        // when HARDWARE is not allowed here.
        if (!isValidConfig || !isHardwareAllowed) {
            config = Bitmap.Config.ARGB_8888
        }
        // RGB_565 is used only when the request allows it, no transformations are set, and the
        // config is not ALPHA_8.
        val useRgb565 = allowRgb565 &&
                (ha.n_2.e(request, transformationsKey) as List<*>).isEmpty() &&
                config != Bitmap.Config.ALPHA_8
        val extras = x_2.T(x_2.P(request.t.n.a, request.r.a)) as MutableMap<Any?, Any?>
        // Extras are written only where the derived value differs from the request's, so an
        // unchanged request keeps its stored entries.
        if (config != ha.n_2.e(request, configKey) as Bitmap.Config?) {
            if (config != null) {
                extras[configKey] = config
            } else {
                extras.remove(configKey)
            }
        }
        if (useRgb565 != ha.n_2.e(request, allowRgb565Key) as Boolean) {
            extras[allowRgb565Key] = useRgb565
        }
        val options = ha.j_2(za.b_2.b(extras))
        return va.n_2(
            context, size, scale, precision, null, fileSystem,
            memoryCachePolicy, diskCachePolicy, networkCachePolicy, options
        )
    }

    fun notifyRemote() {
        try {
            (value as b.c_2 as b.a_2).a()
        } catch (e: RemoteException) {
            // Remote failures are ignored.
        }
    }

    fun loadedState(): h3_2<Boolean?> {
        val emojiCompat = o7.h_2.a()
        // When already loaded (state 1), a fixed true state is returned. Otherwise a false state
        // is returned and the callback may later update it.
        if (emojiCompat.c() == 1) return l5.j_2(true)
        val state = androidx.compose.runtime.t_2.C(false)
        emojiCompat.h(l5.f_2(state, this))
        return state
    }

    companion object {
        @JvmStatic
        fun findLifecycle(request: va.h_2): c0_2? {
            val target = request.c
            var context: Context? = if (target is xa.a_2) {
                target.Y.context
            } else {
                request.a
            }
            // Unwraps ContextWrapper layers until an a0_2 is found. Returns null once a context
            // that is not a wrapper is reached.
            while (context !is a0_2) {
                if (context !is ContextWrapper) {
                    return null
                }
                context = context.baseContext
            }
            return (context as a0_2).l()
        }

        @JvmStatic
        fun isHardwareConfigAllowed(request: va.h_2, config: Bitmap.Config?): Boolean {
            // Every non-HARDWARE config is allowed. HARDWARE needs flag f, plus either a non-view
            // target or a view that is detached or hardware accelerated.
            if (config == Bitmap.Config.HARDWARE) {
                if (ha.n_2.e(request, va.j_2.f) as Boolean) {
                    val target = request.c
                    if (target !is xa.a_2) {
                        return true
                    }
                    val view: View = target.Y
                    if (!view.isAttachedToWindow || view.isHardwareAccelerated) {
                        return true
                    }
                }
                return false
            }
            return true
        }
    }
