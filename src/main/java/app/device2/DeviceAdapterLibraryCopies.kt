// Copies of library internals that no code of the program calls, moved out of DeviceAdapter; left out of the build.
// Moved unchanged from app/device2/DeviceAdapter.kt (session 5, K6): Volley ExecutorDelivery (handler constructor, postResponse),
// support MediaSession binder stubs (int constructor, handleTransact, getCallbackFor, getBinderFor, onEvent), Compose collection
// (LongArray constructor) and vector animation spec (float constructor, k/n/l/o), appcompat cascading menu hover (a, c, m), Gson
// (EnumMap construct, toJson), RxAndroidBle (describeCharacteristicError, get()), OkHttp retry loop (j, g), Google Maps Projection
// (toScreenLocation, getVisibleRegion: app/database/BackgroundJob.kt should use com.google.android.gms.maps.Projection), Compose
// autofill and magnifier (notifyViewVisibilityChanged, getMagnifierSize, showMagnifier) and RxJava/Compose subject emit (i()).
// No file constructs DeviceAdapter through these constructors or calls these members on a DeviceAdapter.

package app.device2

// Imports these lines use (the file's imports, as they stood in DeviceAdapter.kt):
import android.bluetooth.BluetoothGattCharacteristic
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.Magnifier
import androidx.appcompat.widget.i2_2
import androidx.compose.foundation.lazy.layout.m1_2
import applog.AppLog
import applog.Logs
import com.google.android.gms.common.internal.w_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.libraries.places.internal.z10_2
import com.google.android.libraries.places.internal.zz_2
import com.google.gson.JsonIOException
import app.bonding.state.DeviceConnection
import deviceconnection.ReadMode
import devicesession.DeviceSession
import gatthandles.HandleCodec
import gatthandles.ReadDefaults
import gattread.HandleReader
import app.camera.core.k0_2
import textinput.a0_2
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Arrays
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.device2.l
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationOnMapFragment
import ble.gatt.v_2
import readrequest.ReadOptions
import u1.s1_2
import u1.t1_2

// Class header as it stood: open class DeviceAdapter : ux.a_2, ux.c_2, i70.b_2, l60.g_2, ga.a_2, Resolver<Any?>,
//     GoogleMap.CancelableCallback, i2_2, af.d_2, t1_2, com.google.gson.internal.ObjectConstructor<Any?>, t50.c_2, x50.a_2

// Members of class DeviceAdapter:

    /**
     * Kind 9 wraps the handler as the executor that postResponse later casts target to.
     */
    constructor(handler: Handler) {
        this.kind = 9
        this.target = l0.e_2(handler, 4)
    }

    /**
     * Kind 18 passes this to s6.d_2 while construction is still running. Kind 25 gets a plain Any.
     * Every other kind starts with a null target.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> this.target = s6.d_2(this)
            25 -> this.target = Any()
            else -> this.target = null
        }
    }

    // builds a list holding a copy of the given values
    constructor(values: LongArray?) {
        this.kind = 14
        val list: r1.w_2
        if (values != null) {
            val copy = Arrays.copyOf(values, values.size)
            list = r1.w_2(copy.size)
            val start = list.b
            // A negative insert position fails the s1.a_2.d check before any copying.
            if (start < 0) {
                s1.a_2.d("")
            }
            if (copy.size != 0) {
                val required = copy.size + start
                val content = list.a
                // Capacity grows to the larger of the exact need and 1.5 times the old size. For
                // example, 10 slots needing 12 becomes 15, and 10 slots needing 20 becomes 20.
                if (content.size < required) {
                    list.a = Arrays.copyOf(content, Math.max(required, content.size * 3 / 2))
                }
                val grown = list.a
                val size = list.b
                // Elements from start to size move right by copy.size to open a gap, and the copy
                // is then written into that gap.
                if (start != size) {
                    grown.copyInto(grown, copy.size + start, start, size)
                }
                copy.copyInto(grown, start, 0, copy.size)
                list.b += copy.size
            }
        } else {
            // A null array gives an empty list built with 16.
            list = r1.w_2(16)
        }
        this.target = list
    }

    constructor(first: Float, second: Float, vector: u1.o_2?) {
        this.kind = 23
        s1_2.a
        // With no vector, l is used instead of a0_2.
        val animations: u1.p_2 = if (vector != null) a0_2(first, second, vector) else l(first, second)
        this.target = k50.b_2(animations)
    }

    open fun handleTransact(code: Int, action: Int, bundle: Bundle?): Boolean {
        return false
    }

    open fun postResponse(request: ob.h_2, response: m1_2, delivery: z10_2) {
        // The flag is set under request.k0 so other code locking on it sees the response as
        // delivered before the delivery task is queued.
        synchronized(request.k0) {
            request.q0 = true
        }
        request.a("post-response")
        (target as l0.e_2).execute(com.google.android.gms.cloudmessaging.i_2(request, response, delivery, 11))
    }

    override fun a(): Boolean {
        return false
    }

    override fun c(menu: o.j_2, item: MenuItem) {
        (target as o.d_2).m0.removeCallbacksAndMessages(menu)
    }

    protected open fun getCallbackFor(i: Int): s6.c_2? {
        return null
    }

    /**
     * EnumMap needs its key class at construction, so the stored type must be parameterized with a
     * concrete class as its first argument. A raw EnumMap or a type-variable key throws
     * JsonIOException.
     */
    override fun construct(): Any? {
        val type : Type = this.target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: $type")
        }
        val keyType = type.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: $type")
        }
        // the key class is only known at runtime; the type argument is erased
        @Suppress("UNCHECKED_CAST")
        return EnumMap<TimeUnit, Any?>(keyType as Class<TimeUnit>)
    }

    /**
     * Both raw property masks are printed next to their described form, for example "... (10) does
     * not have any property matching ... (16)".
     */
    open fun describeCharacteristicError(status: Int, characteristic: BluetoothGattCharacteristic): String {
        val describer = this.target as tj.c_2
        return String.format(Locale.getDefault(),"Characteristic %s supports properties: %s (%d) does not have any property matching %s (%d)",
            characteristic.uuid,
            describer.a(characteristic.properties),
            characteristic.properties,
            describer.a(status),
            status)
    }

    open fun getBinderFor(i: Int): s6.c_2? {
        return null
    }

    open fun onEvent(i: Int, iMediaSessionCallback: s6.c_2?, mediaId: String?, metaDataCompat: Bundle?) {
    }

    /**
     * An IOException is swallowed, and whatever was written up to that point is returned, possibly
     * an empty string.
     */
    open fun toJson(value: Any?): String? {
        val jsonWriter: StringWriter = StringWriter()
        try {
            val target = ((this.target) as vh.d_2)
            val jsonWriter1 = vh.e_2(jsonWriter, target.a, target.b, target.c, target.d)
            jsonWriter1.h(value)
            jsonWriter1.j()
            jsonWriter1.b.flush()
        } catch (e: IOException) {/* ignore exception */}
        return jsonWriter.toString()
    }

    override fun j(): l60.p_2 {
        return this.target as l60.p_2
    }

    fun toScreenLocation(latLng: LatLng?): Point? {
        w_2.i(latLng)
        return try {
            val target = this.target as ue.c_2
            val data = target.W()
            qe.q_2.c(data, latLng)
            // The transaction code is 2 here and 3 in getVisibleRegion. The binder is read before
            // the reply is recycled, and a RemoteException surfaces as the unchecked
            // RuntimeRemoteException.
            val reply = target.U(data, 2)
            val wrapped = ee.c_2.b0(reply.readStrongBinder())
            reply.recycle()
            ee.c_2.c0(wrapped) as Point?
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    open fun notifyViewVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        (target as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
    }

    /**
     * Width goes in the high 32 bits and height in the low 32 bits. For example, 100 by 48 packs
     * to (100 shl 32) or 48.
     */
    fun getMagnifierSize(): Long {
        val magnifier = target as Magnifier?
        return magnifier!!.width.toLong() shl 32 or magnifier!!.height.toLong()
    }

    fun getVisibleRegion(): VisibleRegion? {
        return try {
            val target = this.target as ue.c_2
            val data = target.W()
            val reply = target.U(data, 3)
            val region = qe.q_2.a(reply, VisibleRegion.CREATOR) as VisibleRegion?
            reply.recycle()
            region
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * The loop retries until the exchange is canceled. A result carrying b is pushed onto the
     * front of p and the loop continues. A result carrying c is thrown into the catch.
     */
    override fun g(): l60.o_2? {
        var exceptionCaptureFingerprintSetFlag: IOException? = null
        while (!this.j().k.x0) {
            try {
                val exchangeCaptureResponseFuture = this.j().b()
                if (!exchangeCaptureResponseFuture.d()) {
                    var httpExchangeGetResponseHeadersResult = exchangeCaptureResponseFuture.e()
                    if (httpExchangeGetResponseHeadersResult.b == null && httpExchangeGetResponseHeadersResult.c == null) httpExchangeGetResponseHeadersResult = exchangeCaptureResponseFuture.g()
                    val resultHeaders = httpExchangeGetResponseHeadersResult.b
                    val exceptionCaptureFingerprintSetFlag2 = httpExchangeGetResponseHeadersResult.c
                    if (exceptionCaptureFingerprintSetFlag2 != null) {
                        throw exceptionCaptureFingerprintSetFlag2
                    } else if (resultHeaders != null) {
                        this.j().p.addFirst(resultHeaders)
                        continue
                    }
                }
                return exchangeCaptureResponseFuture.c()
            } catch (e: IOException) {
                // The first IOException is kept as the one eventually thrown, and later ones are
                // passed to fe.e_2.h with it.
                if (exceptionCaptureFingerprintSetFlag == null) {
                    exceptionCaptureFingerprintSetFlag = e
                }
                else {
                    fe.e_2.h(exceptionCaptureFingerprintSetFlag, e)
                }
                // When j().a(null) refuses another attempt, the first failure is rethrown rather
                // than the latest.
                if (!this.j().a(null)) throw exceptionCaptureFingerprintSetFlag
            }
        }
        // This is reached only once k.x0 becomes true.
        throw IOException("Canceled")
    }

    override fun k(playTime: Long, p0: u1.o_2?, p1: u1.o_2?, p2: u1.o_2?): u1.o_2? {
       return  (target as k50.b_2).k(playTime, p0, p1, p2)
    }

    override fun get() : Any?
    {
        when(kind)
        {
            4 -> {
               return h0.j_2((target as lj.i_2))

            }
            else -> {
                return te.a_2((target as l2.m1_2).get() as tj.c_2,1)
            }
        }
    }

    open fun showMagnifier(
        xPixels: Long,
        yPixels: Long,
        aspectRatio: Float
    ) {
        (target as Magnifier).show(Float.fromBits((xPixels shr 32).toInt()),Float.fromBits((xPixels and 0xffffffffL).toInt()))
    }

    override fun m(v: o.j_2, p1: o.l) {
        val events: o.d_2 = target as o.d_2
        val handler: Handler = events.m0
        // All pending callbacks are cleared, not just those for v. Posts use v as the token so c()
        // can remove them by menu.
        handler.removeCallbacksAndMessages(null)
        val itemMap = events.o0
        val size = itemMap.size
        var i: Int = 0
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (v === (itemMap[i] as o.c_2).b) {
                break
            }
            i++
        }
        // A menu not found in o0 leaves nothing posted.
        if (i == -1) {
            return
        }
        val nextItem: o.c_2? = if (i + 1 < itemMap.size) itemMap[i + 1] as o.c_2 else null
        // The task runs 200 ms after now on the uptime clock and receives the entry after v, or
        // null when v is last.
        handler.postAtTime(zz_2(this, nextItem, p1,  v,4 ), v, SystemClock.uptimeMillis() + 200)
    }

    // emits the current value to the subscriber, then drains the values queued while emitting
    override fun i(dtgItems: Any?) {
        when(kind)
        {
           2 -> {
               val subscription = dtgItems as kj.e_2
               val value = (target as kj.g_2).X
               synchronized(subscription) {
                   // Y must be set and Z clear. Z marks an emission in progress, and it stays
                   // false when the value is null.
                   if (!subscription.Y || subscription.Z) {
                       return
                   }
                   subscription.Y = false
                   subscription.Z = value != null
               }
               if (value != null) {
                   var first = true
                   var queued: List<*>? = null
                   var finished = false
                   try {
                       while (true) {
                           val pending = queued
                           if (pending != null) {
                               val size = pending.size
                               for (index in 0 until size) {
                                   val queuedValue = pending[index]
                                   if (queuedValue != null) {
                                       val observer = subscription.X
                                       // kj.b_2.a stands for null and is delivered as
                                       // onNext(null). Null entries in the queue are skipped.
                                       if (queuedValue === kj.b_2.a) {
                                           observer.onNext(null)
                                       } else {
                                           observer.onNext(queuedValue)
                                       }
                                   }
                               }
                           }
                           if (first) {
                               val observer = subscription.X
                               if (value === kj.b_2.a) {
                                   observer.onNext(null)
                               } else {
                                   observer.onNext(value)
                               }
                               first = false
                           }
                           // Values queued in k0 during emission are taken under the lock. Z
                           // clears only when none remain, so no value is left undelivered.
                           synchronized(subscription) {
                               queued = subscription.k0
                               subscription.k0 = null
                               if (queued == null) {
                                   subscription.Z = false
                                   finished = true
                                   return
                               }
                           }
                       }
                   } finally {
                       // If an observer throws, Z is still cleared so later calls can emit.
                       if (!finished) {
                           synchronized(subscription) {
                               subscription.Z = false
                           }
                       }
                   }
               }
           }
            13 ->{
                // Kind 13 only sets the flag on v_2.
                val decompressedDrawable = (target as v_2);
                decompressedDrawable.f = true;
            }
            else ->{
                // This mirrors kind 2, delivering through j70.l.a.
                val subscription = dtgItems as t70.c_2
                val value = (target as t70.d_2).X
                synchronized(subscription) {
                    if (!subscription.Y || subscription.Z) {
                        return
                    }
                    subscription.Y = false
                    subscription.Z = value != null
                }
                if (value != null) {
                    var first = true
                    var queued: List<*>? = null
                    var finished = false
                    try {
                        while (true) {
                            val pending = queued
                            if (pending != null) {
                                val size = pending.size
                                for (index in 0 until size) {
                                    val queuedValue = pending[index]
                                    if (queuedValue != null) {
                                        j70.l.a(subscription.X, queuedValue)
                                    }
                                }
                            }
                            if (first) {
                                j70.l.a(subscription.X, value)
                                first = false
                            }
                            synchronized(subscription) {
                                queued = subscription.k0
                                subscription.k0 = null
                                if (queued == null) {
                                    subscription.Z = false
                                    finished = true
                                    return
                                }
                            }
                        }
                    } finally {
                        if (!finished) {
                            synchronized(subscription) {
                                subscription.Z = false
                            }
                        }
                    }
                }
            }

        }
    }

    override fun n(queueImages: u1.o_2?, dtgSource: u1.o_2?, operation: u1.o_2?): Long {
        return (target as k50.b_2).n(queueImages, dtgSource, operation)
    }

    override fun l(p0: u1.o_2?, p1: u1.o_2?, p2: u1.o_2?): u1.o_2? {
        return  (target as k50.b_2).l( p0, p1 ,p2)
    }

    override fun o(l1: Long, f1: u1.o_2?, f2: u1.o_2?, f3: u1.o_2?): u1.o_2? {
        return (target as k50.b_2).o(l1, f1, f2, f3)
    }
