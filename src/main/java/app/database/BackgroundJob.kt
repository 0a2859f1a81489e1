/*
 * Runs one of seven unrelated suspend tasks, picked by caseIndex, from a single coroutine class
 * whose four untyped fields change meaning per case. invoke calls create to build a fresh copy
 * with the fields cast to that case's types, then runs invokeSuspend once with Unit. Cases 2 and 3
 * take source from the value passed to invoke; the others keep the source given at construction.
 * The tasks load Lottie font typefaces, react to visibility or permission states, launch gesture
 * coroutines, push settings to a BLE device, build a marker icon, or move a map marker.
 */
package app.database

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.RemoteException
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ble.DeviceBleController
import app.async2.GestureCallbacks
import app.async2.LoadCoroutine
import app.model5.DalnoraColor as DeviceColor
import com.airbnb.lottie.LottieComposition
import com.google.android.gms.internal.location.a_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import conversions.LatLngConverter
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import delegates.ProjectionDelegate
import app.support.TaggedDispatcher
import com.airbnb.lottie.model.Font as FontEntry
import gestures.GestureHandler
import app.holder2.TaggedHolder
import icons.DeviceIcon
import io.realm.internal.s
import kotlin.coroutines.Continuation
import app.coroutine6.ArityContinuationLambda
import levels.Level
import level.LevelWeak
import levels.SettingsWrapper
import app.device2.DeviceAdapter
import app.dalnora.detail2.DeviceState
import mapstate.PendingPoint
import mapviews.MapHolder
import app.map.cluster.MarkerIconFactory
import net.dalnora.domain.dalnora.DalnoraId
import parcels.ParcelCodec
import text.TextSource
import app.di2.VisibilityState
import app.jobs.SuspendWorker
import wrappers.PointWrapper

class BackgroundJob(
    var source: Any?,
    val context3: Any?,
    val param2: Any?,
    val param3: Any?,
    completion: Continuation<*>?,
    val caseIndex: Int
) : ArityContinuationLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    /**
     * Leaves source null; cases 2 and 3 use this form and set source afterwards from the value
     * handed to create.
     */
    constructor(
        context3: Any?, param2: Any?, param3: Any?, completion: Continuation<*>?, caseIndex: Int
    ) : this(null, context3, param2, param3, completion, caseIndex)

    /**
     * The casts check each field against the types its case expects, so a mismatch throws
     * ClassCastException here, before any work runs; any index other than 0 to 5 is rebuilt as
     * case 6.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> = when (caseIndex) {
        0 -> BackgroundJob(source as LottieComposition, context3 as Context, param2 as String, param3 as String, completion, 0)
        1 -> BackgroundJob(
            source as MutableState<*>,
            context3 as MutableState<*>,
            param2 as MutableState<*>,
            param3 as MutableState<*>,
            completion,
            1
        )

        // The stored source is ignored here: the coroutine scope arrives as value, which is the
        // first argument of invoke.
        2 -> BackgroundJob(
            context3 as GestureHandler,
            param2 as GestureCallbacks,
            param3 as TextSource,
            completion,
            2
        ).also { it.source = value }

        3 -> BackgroundJob(
            context3 as TaggedHolder,
            param2 as DalnoraId,
            param3 as SettingsWrapper,
            completion,
            3
        ).also { it.source = value }

        4 -> BackgroundJob(
            source as TaggedDispatcher,
            context3 as Activity,
            param2 as MutableState<*>,
            param3 as MutableState<*>,
            completion,
            4
        )

        5 -> BackgroundJob(
            source as DeviceIcon,
            context3 as Context,
            param2 as DeviceColor,
            param3 as MarkerIconFactory,
            completion,
            5
        )

        else -> BackgroundJob(
            source as DeviceAdapter,
            context3 as LatLng,
            param2 as MapHolder,
            param3 as DeviceState,
            completion,
            6
        )
    }

    /**
     * p1 becomes source for cases 2 and 3, and p2 must be the caller's Continuation; the result of
     * invokeSuspend is returned as is.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as BackgroundJob).invokeSuspend(Unit)

    /**
     * The resumed result is never read, so each case runs straight through in one call.
     */
    override fun invokeSuspend(result: Any?): Any? = when (caseIndex) {
        0 -> {
            val fontEntry = (source as LottieComposition).fonts
            val context = context3 as Context
            for (entry in fontEntry.values as Collection<FontEntry>) {
                // The asset path is built from param2, the font family and param3.
                val fontFilenameSuffix = s.n(param2 as String, entry.family, param3 as String)
                // Holds a Typeface style code: 0 normal, 1 bold, 2 italic, 3 both; for example,
                // style "Bold Italic" contains both words and gives 3.
                var createFromAsset = 0
                var typeface: android.graphics.Typeface
                try {
                    typeface = android.graphics.Typeface.createFromAsset(context.assets, fontFilenameSuffix)
                } catch (e: Exception) {
                    // fonts missing from the assets are skipped
                    continue
                }
                try {
                    val str = entry.style
                    val isItalic = str.contains("Italic", false)
                    val isBold = str.contains("Bold", false)
                    if (isItalic && isBold) {
                        createFromAsset = 3
                    } else if (isItalic) {
                        createFromAsset = 2
                    } else if (isBold) {
                        createFromAsset = 1
                    }
                    // A new typeface is derived only when the loaded file's own style differs from
                    // the one the entry names.
                    if (typeface.getStyle() != createFromAsset) {
                        typeface = android.graphics.Typeface.create(typeface, createFromAsset)
                    }
                    entry.typeface = typeface
                } catch (e: Exception) {
                    // the entry keeps its previous typeface
                }
            }
            Unit
        }

        1 -> {
            val state: State<*> = source as MutableState<*>
            // Identity checks against the two close outcomes; any other value leaves every state
            // untouched.
            if (state.value === VisibilityState.CloseComplete) {
                ((context3 as MutableState<*>).value as Function0<*>).invoke()
            } else if (state.value === VisibilityState.CloseCancelled) {
                (param2 as MutableState<Boolean>).value = false
                ((param3 as MutableState<*>).value as Function0<*>).invoke()
            }
            Unit
        }

        2 -> {
            val scope = source as CoroutineScope
            val gestureHandler = context3 as GestureHandler
            // With UNDISPATCHED, the first block runs in the current thread until it first
            // suspends, and only then is the second launched.
            CoroutineLauncher.launch(
                scope,
                start = CoroutineStart.UNDISPATCHED,
                block = LoadCoroutine(gestureHandler, param2 as GestureCallbacks, null, 0)
            )
            CoroutineLauncher.launch(
                scope,
                start = CoroutineStart.UNDISPATCHED,
                block = SuspendWorker(gestureHandler, param3 as TextSource, null, 8)
            )
            Unit
        }

        3 -> {
            // Settings are pushed only when source equals LevelWeak; any other level does nothing.
            if (source as Level == LevelWeak) {
                val connectionHandler = (context3 as TaggedHolder).instance as DeviceBleController
                val settingsProcessor = param2 as DalnoraId
                val settings = (param3 as SettingsWrapper).settings
                val bleDevice = connectionHandler.getBleDevice(settingsProcessor)
                // An id with no known device is skipped silently.
                if (bleDevice != null) {
                    bleDevice.settings = settings
                    connectionHandler.update(bleDevice, true)
                }
            }
            Unit
        }

        4 -> {
            val route = param2 as MutableState<Any?>
            // A null route sets the second state to CloseComplete; a non-null route leaves that
            // state as it was.
            route.value = (source as TaggedDispatcher).checkPermissionRoute(context3 as Activity)
            if (route.value == null) {
                (param3 as MutableState<Any?>).value = VisibilityState.CloseComplete
            }
            Unit
        }

        5 -> {
            val context = context3 as Context
            // This case returns the factory's result instead of Unit.
            val type = x3_2.p(param2 as DeviceColor)
            val shadowType = z3_2.R(source as DeviceIcon, context, type, null)
            val markerType = x3_2.p(param2)
            (param3 as MarkerIconFactory).create(context, shadowType, markerType)
        }

        else -> {
            // Integer division: with a view 801 pixels high, a marker at (300, 900) gives the
            // shifted point (300, 500).
            val point: Point = (source as DeviceAdapter).toScreenLocation(context3 as LatLng)
            // the point half a view height above the marker, converted back to map coordinates
            val shiftedPoint = Point(point.x, point.y - (param2 as MapHolder).view.height / 2)
            val projection = source as DeviceAdapter
            val latLng: LatLng
            try {
                // Converts the shifted screen point back to a LatLng with one binder call on the
                // projection delegate: the point is written into the request as a strong binder
                // and the LatLng is read from the reply.
                val binder: a_2 = projection.delegate as ProjectionDelegate
                val wrapper = PointWrapper(shiftedPoint)
                val request = binder.W()
                ParcelCodec.writeStrongBinder(request, wrapper)
                val reply = binder.U(request, 1)
                latLng = ParcelCodec.readParcelable(reply, LatLng.CREATOR) as LatLng
                // The reply is recycled only when the read succeeds.
                reply.recycle()
            } catch (e: RemoteException) {
                // The checked RemoteException is rethrown as the unchecked RuntimeRemoteException,
                // so it propagates out of invokeSuspend.
                throw RuntimeRemoteException(e)
            }
            val deviceState = param3 as DeviceState
            val position = LatLngConverter.toPosition(latLng)
            // Holding the lock keeps the marker read and the state writes consistent with other
            // code that takes the same lock.
            synchronized(deviceState.lock) {
                val marker = deviceState.markerState.value
                // The preview is cleared in both branches.
                deviceState.previewState.value = null
                // Until a marker exists, the position is stored as a pending point; once one
                // exists, it is moved directly.
                if (marker == null) {
                    val pendingPoint = PendingPoint(position)
                    val previous = deviceState.pendingPointState.value
                    deviceState.pendingPointState.value = pendingPoint
                } else {
                    marker.setPosition(position)
                }
            }
            Unit
        }
    }
}
