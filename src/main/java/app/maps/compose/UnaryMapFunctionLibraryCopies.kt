// Copies of library internals that no code of the program calls, moved out of UnaryMapFunction.kt; left out of the build.
package app.maps.compose

import androidx.compose.foundation.lazy.layout.l1_2
import androidx.datastore.preferences.protobuf.j1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.a1_2
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.compose.ComposeNavigator
import app.descriptors.DescriptorElement
import app.geometry.Size
import app.grid.Point
import app.inspect.isInline
import app.routes.DetailRoute
import app.routes.HomeRoute
import app.routes.OverviewRoute
import app.routes.StartRoute
import app.update.AppUpdateListener
import app.serializers.SerialListener
import app.util.Shared
import app.wrappers.ListenerSerializers
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.maps.MapView
import java.util.Locale

// Each kind stands for one single-argument function.
internal class UnaryMapFunction(val kind: Int) : (Any?) -> Any? {
    /**
     * In the Unit-returning kinds, the cast is the only work, and a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                value as MapView
                Unit
            }
            1 -> {
                val mapView = value as MapView
                val data = mapView.tag as MapTagData
                val callbacks = data.callbacks
                val lifecycle = data.lifecycle
                mapView.context.unregisterComponentCallbacks(callbacks)
                // Only moves to DESTROYED once past INITIALIZED, so a lifecycle that never started
                // is left alone.
                if ((lifecycle.Z as Lifecycle.State) > Lifecycle.State.INITIALIZED) {
                    lifecycle.c(Lifecycle.State.DESTROYED)
                }
                // Cleared last, so the callbacks and lifecycle read above come from the same tag.
                mapView.tag = null
                Unit
            }
            2 -> {
                value as com.google.android.gms.maps.model.g_2
                Unit
            }
            3 -> {
                value as com.google.android.gms.maps.model.g_2
                Unit
            }
            4 -> {
                value as com.google.android.gms.maps.model.g_2
                Unit
            }
            5 -> {
                value as DescriptorElement
                // The lookup result wins. Otherwise an inline descriptor gets a SerialListener,
                // and anything else gives null.
                val description = j1_2.L(value)
                description ?: if (value.isInline) {
                    SerialListener(value)
                } else {
                    null
                }
            }
            6 -> {
                value as DescriptorElement
                var willListener: AppUpdateListener? = j1_2.L(value)
                if (willListener == null) {
                    if (value.isInline) {
                        willListener = SerialListener(value)
                    }
                }
                // A null result stays null. Only a found listener is converted.
                if (willListener == null) null else willListener.ListenerSerializers()
            }
            7 -> {
                var item = value as String
                if (item.isNotEmpty()) {
                    // Locale.US keeps the result the same on every device locale. For example,
                    // "home" becomes "Home", and an empty string is returned unchanged.
                    val first = item[0].toString().uppercase(Locale.US)
                    item = first + item.substring(1)
                }
                item
            }
            8 -> {
                Unit
            }
            9 -> {
                val pair = value as List<*>
                // Only the first two elements are read. toInt truncates, so [3.7, 2] gives (3, 2),
                // and a shorter list throws.
                Size((pair[0] as Number).toInt(), (pair[1] as Number).toInt())
            }
            10 -> {
                value as l1_2
                Unit
            }
            11 -> {
                value as CreationExtras
                g8.a_2(a1_2.c(value))
            }
            12 -> {
                value as t1.s
                t1.o0_2.b(u1.d_2.p(700, 0, null, 6), 2)
            }
            13 -> {
                val destination = ((value as t1.s).c() as f8.k).Y as ComposeNavigator.Destination
                for (parent in x3_2.t(destination)) {
                }
                null
            }
            14 -> {
                value as t1.s
                t1.o0_2.c(u1.d_2.p(700, 0, null, 6), 2)
            }
            15 -> {
                (value as f8.k).m0
            }
            16 -> {
                val pair = value as List<*>
                // Same conversion as kind 9: [5.9, 1] gives (5, 1).
                Point((pair[0] as Number).toInt(), (pair[1] as Number).toInt())
            }
            17 -> {
                emptyList<Any>()
            }
            18 -> {
                -1
            }
            19 -> {
                // Always throws. This kind never returns a value.
                throw Shared.failure(value)
            }
            20 -> {
                value as f8.i0_2
                // Targets StartRoute. Afterwards e is true, because options.a is set before it is
                // copied.
                value.g = StartRoute::class
                value.d = -1
                value.e = false
                val options = f8.r0_2()
                options.a = true
                value.e = options.a
                value.f = options.b
                Unit
            }
            21 -> {
                value as t1.s
                t1.s.e(value, 0, u1.d_2.p(0, 0, null, 7))
            }
            22 -> {
                value as t1.s
                // Whether the current destination is StartRoute decides which transition is
                // returned.
                if (x3_2.x((value.c() as f8.k).Y, StartRoute::class)) {
                    t1.o0_2.c(u1.d_2.p(0, 0, null, 7), 2)
                } else {
                    t1.s.f(value, 0, u1.d_2.p(0, 0, null, 7))
                }
            }
            23 -> {
                value as t1.s
                // Same check as kind 22, made on the entry returned by b() rather than c().
                if (x3_2.x((value.b() as f8.k).Y, StartRoute::class)) {
                    t1.o0_2.b(u1.d_2.p(0, 0, null, 7), 2)
                } else {
                    t1.s.e(value, 1, u1.d_2.p(0, 0, null, 7))
                }
            }
            24 -> {
                value as t1.s
                t1.s.f(value, 1, u1.d_2.p(0, 0, null, 7))
            }
            25 -> {
                value as f8.i0_2
                value.g = OverviewRoute::class
                value.d = -1
                value.e = false
                val options = f8.r0_2()
                options.a = true
                value.e = options.a
                value.f = options.b
                Unit
            }
            26 -> {
                value as f8.i0_2
                value.g = DetailRoute::class
                value.d = -1
                value.e = false
                val options = f8.r0_2()
                options.a = true
                value.e = options.a
                value.f = options.b
                Unit
            }
            27 -> {
                value as f8.i0_2
                value.g = HomeRoute::class
                value.d = -1
                value.e = false
                val options = f8.r0_2()
                options.a = true
                value.e = options.a
                value.f = options.b
                Unit
            }
            28 -> {
                value as f8.i0_2
                value.g = HomeRoute::class
                value.d = -1
                value.e = false
                val options = f8.r0_2()
                options.a = true
                value.e = options.a
                value.f = options.b
                Unit
            }
            else -> {
                value as f8.i0_2
                value.g = HomeRoute::class
                value.d = -1
                value.e = false
                val options = f8.r0_2()
                options.a = true
                value.e = options.a
                value.f = options.b
                Unit
            }
        }
    }
}
