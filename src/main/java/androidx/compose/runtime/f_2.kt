/*
 * Dispatches on X to one of thirteen small callbacks, casting the captured object Y, and where a
 * branch needs it the argument e, to the type that branch expects. A mismatched Y or e makes that
 * cast throw. Most branches cancel, close, dispose or release Y, while others write a preference,
 * send an RPC request, swap UI visibility, forward a transform or set a flag. The class's own
 * default X is 9. Only branches 1 and 2 return their own value, and every other branch falls
 * through to the trailing Unit.
 */
package androidx.compose.runtime

import android.content.SharedPreferences
import androidx.appcompat.app.a0_2
import com.google.android.libraries.places.internal.fy
import com.google.android.libraries.places.internal.kr_2
import com.google.android.libraries.places.internal.ou_2
import com.google.android.libraries.places.internal.py
import com.google.android.libraries.places.internal.qu
import com.google.android.libraries.places.internal.qy_2
import com.google.android.libraries.places.internal.ru_2
import com.google.android.libraries.places.internal.sr_2
import com.google.android.libraries.places.internal.su_2
import com.google.android.libraries.places.internal.tv_2
import com.google.android.libraries.places.internal.u90
import com.google.android.libraries.places.internal.uv_2
import com.google.android.libraries.places.internal.v90
import com.google.android.libraries.places.internal.vo
import com.google.android.libraries.places.internal.y90
import com.google.android.libraries.places.internal.z90
import concurrent.Future
import connection.ConnectionHolder
import graphics.FloatArrayHolder
import image.ImageHolder
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import app.dalnora.core.ClipHelpers
import layout.LayoutItem
import outofrange.OutOfRangeLocationChecker
import logging.Logger
import no.nordicsemi.android.ble.e0_2
import rpc.RpcMethod
import scan.ScanTarget
import session.EvroTraFinishEvent
import task.Closeable
import java.util.concurrent.CancellationException

// X selects which callback this instance runs; Y holds the object it acts on.
class f_2(var Y: Any? = null, val X: Int = 9) : (Any?) -> Any? {
    override fun invoke(e: Any?): Any? {
        when (X) {
            // g_2 installs this kind as the cancellation handler for a frame wait, with Y set to
            // the handle returned when the wait's entry was registered, so cancelling the
            // coroutine cancels that handle.
            0 -> (Y as i_2).cancel()
            1 -> {
                val preferences = e as SharedPreferences
                val editor = preferences.edit()
                // If edit() returns null, the safe calls make this branch return null rather than
                // Unit.
                return editor?.putString("zb", Y as String?)?.apply()
            }
            2 -> {
                val event = Y as EvroTraFinishEvent
                val cookie = e as String
                val client = event.receiver as fy
                ru_2()
                // Builds call options, a stub over the client, and a request whose single field is
                // the cookie passed in as e.
                val callOptions = tv_2.h.a(z90.b, y90.FUTURE)
                val stub: a0_2 = vo(client, callOptions, 2)
                val builder: sr_2 = ou_2.v()
                builder.s()
                (builder.Y as ou_2).x(cookie)
                val request = builder.o() as ou_2
                val channel = stub.Y as uv_2
                // Double-checked locking on the shared su_2.a: the unlocked read is the fast path,
                // and the locked re-read keeps two threads from both building the descriptor.
                var method: RpcMethod? = su_2.a
                if (method == null) {
                    synchronized(su_2::class.java) {
                        method = su_2.a
                        if (method == null) {
                            val methodBuilder: py = RpcMethod.builder()
                            // Marks the method as unary, with request and response marshallers
                            // built from the default instances below.
                            methodBuilder.c = qy_2.UNARY
                            methodBuilder.d = RpcMethod.fullName(
                                "google.internal.maps.mapsmobilesdks.v1.MapsMobileSDKsService",
                                "GetSession"
                            )
                            methodBuilder.e = true
                            val defaultRequest = ou_2.w()
                            val registry: kr_2 = v90.a
                            methodBuilder.a = u90(defaultRequest)
                            val defaultResponse = qu.w()
                            methodBuilder.b = u90(defaultResponse)
                            method = methodBuilder.a()
                            su_2.a = method
                        }
                    }
                }
                // Starts the call on the stub's channel with the stub's options and returns
                // whatever z90.a gives for it.
                return z90.a(channel.g(method, stub.Z as tv_2), request)
            }
            3 -> (Y as e0_2).k()
            4 -> (Y as Closeable).close()
            5 -> {
                val holder = Y as ImageHolder
                // Hides the image (8 is View.GONE) and shows the failure UI (0 is View.VISIBLE).
                holder.image.setVisibility(8)
                holder.loadingFailedUi.setVisibility(0)
            }
            6 -> {
                val values = (e as FloatArrayHolder).values
                val item = Y as LayoutItem
                // Transform values are forwarded to the owner only while the item is active, and
                // are dropped otherwise.
                if (item.isActive()) {
                    ClipHelpers.ownerOf(item).onTransformChanged(item, values)
                }
            }
            7 -> (Y as DisposableHandle).dispose()
            8 -> {
                // A null cause leaves the job alone, while a non-null one cancels it with a
                // CancellationException that carries only the cause's message.
                val cause = e as Throwable?
                if (cause != null) {
                    (Y as CompletableJob).cancel(CancellationException(cause.message))
                }
            }
            9 -> {
                val booleanValue = e as Boolean
                val target = Y as ScanTarget?
                if (target != null) {
                    // A null target ignores the value.
                    target.active = booleanValue
                }
            }
            10 -> (Y as ConnectionHolder).dispose()
            11 -> (Y as Future).cancel(false)
            12 -> (Y as OutOfRangeLocationChecker).stateListener = null
            else -> {
                val logger = Y as Logger
                logger.log("Canceled.")
                Logger.release(logger)
            }
        }
        return Unit
    }
}
