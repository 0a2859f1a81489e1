// Copies of library internals that no code of the program calls, moved out of AnalyticsAdapter; left out of the build.
// Moved unchanged from analytics/AnalyticsAdapter.kt (members of class AnalyticsAdapter): Firebase Analytics measurement
// (a, registerOnEventListener, log), a Compose popup position provider (b) and Glide's AssetUriLoader factory (c, p).
// No file builds an AnalyticsAdapter around a measurement host/client, a popup offset source or an AssetManager
// (callers build it around GadgetSeenReports, a DalnoraBleController, a place or message query interactor, or nothing).
// The class header listed these library interfaces beside the program's; they left with their members:
// class AnalyticsAdapter(@JvmField var service: Any?) : ApiRequest, HttpRequestSpec, u3_2, s, yb.a_2, b0_2 {

package analytics

// Imports these lines use in AnalyticsAdapter.kt (those still used there stay there too):
import android.content.res.AssetManager
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.compose.foundation.lazy.layout.k0_2
import com.bumptech.glide.load.data.e_2
import com.google.android.gms.internal.measurement.f1_2
import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.internal.measurement.v0_2
import com.google.android.libraries.places.internal.zz_2
import app.units.j_2
import app.units.k
import app.units.m_2
import app.api.ApiRequest
import app.http.HttpRequestSpec
import ui.window.b0_2
import xe.b1_2
import xe.h1_2
import xe.r3_2
import xe.u3_2
import yb.r_2
import yb.s
import yb.x_2
import app.ui.compose2.c_2

// ---- a(appId, eventName, event): Firebase Analytics measurement event logging (u3_2 interface; service as r3_2)
    override fun a(appId: String?, eventName: String?, event: Bundle?) {
        val host = service as r3_2
        // A null or empty appId is logged with the event name and the event is dropped, with
        // nothing scheduled.
        if (TextUtils.isEmpty(appId)) {
            val measurement = host.s0
            if (measurement != null) {
                val log = measurement.m0
                h1_2.j(log)
                log.n0.b(eventName, "AppId not known when logging event")
            }
            return
        }
        host.h()
            .i0(
                zz_2(
                    this,
                    appId,
                    eventName,
                    event,
                    14
                )
            )
    }

// ---- b(bounds, windowSize, direction, popupSize): Compose popup position provider (ui.window.b0_2; service as dn.a_2)
    // Packs the x coordinate into the high and the y coordinate into the low 32 bits.
    override fun b(bounds: k, windowSize: Long, direction: m_2, popupSize: Long): Long {
        // The offset uses the same packing as the result, with x in the high 32 bits and y in the
        // low. For example, 0x0000000A00000014 gives x 10 and y 20.
        val offset = ((service as dn.a_2).b() as j_2).a
        // Only x depends on the layout direction, and y always passes true. Masking the y part
        // keeps a negative y from sign-extending over the x bits.
        return (c_2.a(
            bounds.a + (offset shr 32).toInt(),
            (popupSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            direction == m_2.Ltr
        ).toLong() shl 32) or
            (c_2.a(
                bounds.b + (offset and 0xffffffffL).toInt(),
                (popupSize and 0xffffffffL).toInt(),
                (windowSize and 0xffffffffL).toInt(),
                true
            ).toLong() and 0xffffffffL)
    }

// ---- c(manager, path): Glide AssetUriLoader.AssetFetcherFactory.buildFetcher (yb.a_2)
    override fun c(manager: AssetManager, path: String): e_2 =
        com.bumptech.glide.load.data.j_2(manager, path, 0)

// ---- registerOnEventListener: Firebase Analytics (measurement client, service as i1_2)
    fun registerOnEventListener(listener: yg.b_2) {
        val client = service as i1_2
        val listeners = client.c
        val eventInterceptor: f1_2
        // Checking and adding under one lock keeps two concurrent calls from registering the same
        // listener twice.
        synchronized(listeners) {
            for (i in 0 until listeners.size) {
                // A listener that is already present only logs a warning and returns.
                if (listener == (listeners[i] as Pair<*, *>).first) {
                    Log.w("FA", "OnEventListener already registered.")
                    return
                }
            }
            eventInterceptor = f1_2(listener)
            listeners.add(Pair(listener, eventInterceptor))
        }
        // Direct registration returns on success. Any of the caught failures falls through to
        // queuing the same interceptor via client.c, which also runs when client.f is null.
        if (client.f != null) {
            try {
                client.f.registerOnMeasurementEventListener(eventInterceptor)
                return
            } catch (expected: RemoteException) {
            } catch (expected: BadParcelableException) {
            } catch (expected: IllegalArgumentException) {
            } catch (expected: IllegalStateException) {
            } catch (expected: NetworkOnMainThreadException) {
            } catch (expected: NullPointerException) {
            } catch (expected: SecurityException) {
            } catch (expected: UnsupportedOperationException) {
            }
            Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
        }
        client.c(
            v0_2(
                client, eventInterceptor,
                4
            )
        )
    }

// ---- log(level, message, args, isService, isInternal): Firebase Analytics measurement log forwarder (service as b1_2)
    fun log(level: Int, message: String?, args: List<Any?>, isService: Boolean, isInternal: Boolean) {
        val forwarder: k0_2 = service as b1_2
        // Picks the log writer from the level and the two origin flags.
        val logger = when (level - 1) {
            0 -> {
                val log = (forwarder.Y as h1_2).m0
                h1_2.j(log)
                log.u0
            }

            1 -> if (isService) {
                val log = (forwarder.Y as h1_2).m0
                h1_2.j(log)
                log.o0
            } else if (!isInternal) {
                val log = (forwarder.Y as h1_2).m0
                h1_2.j(log)
                log.p0
            } else {
                val log = (forwarder.Y as h1_2).m0
                h1_2.j(log)
                log.n0
            }

            3 -> {
                val log = (forwarder.Y as h1_2).m0
                h1_2.j(log)
                log.v0
            }

            4 -> if (isService) {
                val log = (forwarder.Y as h1_2).m0
                h1_2.j(log)
                log.r0
            } else if (!isInternal) {
                val log = (forwarder.Y as h1_2).m0
                h1_2.j(log)
                log.s0
            } else {
                val log = (forwarder.Y as h1_2).m0
                h1_2.j(log)
                log.q0
            }

            else -> {
                val log = (forwarder.Y as h1_2).m0
                h1_2.j(log)
                log.t0
            }
        }

        // Up to three args are forwarded. With none or more than three, only the message is
        // logged. A single arg is passed before the message, unlike the other cases.
        when (args.size) {
            1 -> logger.b(args[0], message)
            2 -> logger.c(message, args[0], args[1])
            3 -> logger.d(message, args[0], args[1], args[2])
            else -> logger.a(message)
        }
    }

// ---- p(factory): Glide ModelLoaderFactory.build -> AssetUriLoader (yb.s)
    override fun p(factory: x_2): r_2 = yb.b_2(0, service as AssetManager?, this)
