/*
 * Adapts one wrapped target object to several unrelated interfaces, and the constructor used and
 * the integer kind decide what that target is. Each method casts target to the type it needs, such
 * as a scan record, a future completer, a map controller, a flag store, a view, an activity or a
 * deque, then forwards to it. The deque-backed methods act as a scope stack: one reads the top,
 * one checks it against an expected scope, and one requires the stack to be empty. The flag
 * methods share one JSON store and lock it for each read or write, while get() chooses its result
 * from kind.
 */
package app.async2

import android.bluetooth.le.ScanRecord
import android.content.res.Resources
import android.os.Build
import android.os.ParcelUuid
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.animation.ScaleInAnimation
import app.bluetooth2.AlwaysAvailable
import app.bluetooth2.DefaultFeatureState
import app.bluetooth2.FeatureState
import app.ble.config.BleDalnoraManager
import ble.product.ErrorCallback
import app.ble.scan.ScanRecord2
import app.dalnora.connection.DeviceManager
import app.dalnora.connection.ResponseHandler
import app.coroutines.CoroutineLambda
import app.device2.DeviceAdapter
import app.devices.AdapterWrapper
import javax.inject.Provider as DeviceAdapterProvider
import app.di.FeatureStateModule
import app.storage.ReportStore as FlagStore
import app.holder.EntryJoiner
import app.logging.DalnoraUiHelpers
import app.map.cluster.ClusterMapController
import app.sync4.DispatchingCallback
import app.tasks4.GuardedCallback
import app.transition.BaseActivity
import app.util.AppHelpers
import app.util7.SharedHelpers
import app.auth.social.FacebookCredential
import app.auth.social.GoogleCredential
import api.dto.EventRecord
import api.dto.RegisterRequest
import api.dto.TokenAuthRequest
import ble.JsonErrorValue
import net.dalnora.app.ui.assistant.AnimationEndListener
import net.dalnora.app.ui.customviews.CircleView
import net.dalnora.app.ui.mainscreen.component.map.MapClusterCircleItemsView
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.b5_2
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

open class TaggedDelegate :
    ga.a_2,
    m0.c_2,
    io.ktor.http.ContentTypeMatcher,
    ScanRecord2,
    com.google.gson.internal.ObjectConstructor<Any>,
    ErrorCallback,
    com.google.android.gms.maps.GoogleMap.CancelableCallback
{
    // Selects which wrapped object and behaviour this instance stands for.
    val kind: Int
    // The wrapped object that every method casts to its own expected type; only the two view
    // helpers accept a null target.
    val target: Any?
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // Builds its own target: 15 a priority queue, and any other kind an ArrayDeque that the
    // scope-stack methods use.
    constructor(kind: Int) {
        // The deque starts with room for 16 elements and grows as scopes are pushed.
        this.kind = kind
        val created: Any = when (kind) {
            15 -> PriorityBlockingQueue<Any>()
            else -> ArrayDeque<Any>(16)
        }
        this.target = created
    }

    constructor(bleDalnoraManager: BleDalnoraManager) {
        // Kind 25 is fixed for the manager-backed instance.
        this.kind = 25
        this.target = bleDalnoraManager
    }

    // The module argument is not stored; only the provider is kept, and kind 2 makes get() read
    // its FeatureState from it.
    constructor(module: FeatureStateModule, stateProvider: javax.inject.Provider<*>) {
        this.kind = 2
        this.target = stateProvider
    }

    @Throws(IOException::class)
    fun validateScope(expectedScope: Long) {
        // The check passes when the top scope equals expectedScope, or when it is any value other
        // than the sentinels -1 and -2. Only those two values raise an IOException. Example:
        // expected 5 with top 7 returns quietly, but top -1 throws "... but found -1".
        var currentScope = peekScope()
        if (currentScope != expectedScope) {
            if (currentScope != -1L) {
                if (currentScope != -2L) {
                    return
                }
                currentScope = -2
            }
            throw IOException("expected non-string scope or scope " + expectedScope + " but found " + currentScope)
        }
    }

    fun peekScope(): Long {
        val deque = target as ArrayDeque<Any>
        // An empty deque reports 0, so callers cannot tell scope 0 apart from no scope at all.
        if (deque.isEmpty()) return 0L
        // peek reads the head without removing it, and every element must be a Long or this cast
        // throws.
        return deque.peek() as Long
    }

    // Each ScanRecord2 getter forwards to the Android ScanRecord held as target.
    override fun getBytes2(): ByteArray? = (target as ScanRecord).bytes

    override fun c(result: Any?) {
        val dispatcher = target as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
        // If set itself throws, that Throwable is passed to setException so the future still
        // completes, with a failure.
        try {
            dispatcher.set(result)
        } catch (t: Throwable) {
            dispatcher.setException(t)
        }
    }

    override fun getManufacturerSpecificData2(id: Int): ByteArray? =
        (target as ScanRecord).getManufacturerSpecificData(id)

    override fun onFinish() {
        // Runs when a map camera animation finishes. It hides all plain and cluster markers, then
        // expands the cluster circle view if it is not already expanded and visible.
        val mapController = target as ClusterMapController
        val clusterManager = mapController.clusterManager
        if (clusterManager != null) {
            // Iterates an unmodifiable view so the loop cannot change the marker set while hiding
            // markers.
            for (obj in Collections.unmodifiableCollection(clusterManager.markerCollection.markers)) {
                (obj as com.google.android.gms.maps.model.Marker).isVisible = false
            }
            for (obj in Collections.unmodifiableCollection(clusterManager.clusterMarkerCollection.markers)) {
                (obj as com.google.android.gms.maps.model.Marker).isVisible = false
            }
        }

        val clusterView = mapController.clusterView
        val binding = clusterView.binding
        // A visibility of 0 is View.VISIBLE, so this branch runs when neither part is shown or the
        // whole view is hidden.
        if ((!clusterView.isRadiusShown && !clusterView.isCenterShown) || clusterView.getVisibility() != 0) {
            val secondChildView = binding.centerCircle as CircleView
            val firstItem = binding.outerCircle as CircleView
            if (secondChildView.getVisibility() != 0) {
                // Setting isRadiusShown makes the guard above false on later calls, so the
                // expansion runs once until it is cleared.
                clusterView.setVisibility(0)
                clusterView.isRadiusShown = true
                // Half the tag size is the radius of one item.
                val radius = (clusterView.getContext().getResources().getDimensionPixelSize(R.dimen.dalnora_tag_size) / 2).toDouble()
                // Distance of the item centres so that neighbouring items on the circle do not overlap.
                var safeRadius = radius / Math.sin(Math.PI / (clusterView.getChildCount() - 2))
                // Worked example: a 40 px tag gives radius 20, and 8 children give sin(pi/6) =
                // 0.5, so safeRadius is 40. A minimumDiameter of 60 then raises it to 60.
                val minDiameter = clusterView.minimumDiameter.toDouble()
                if (safeRadius < minDiameter) {
                    safeRadius = minDiameter
                }
                // Continuing the example with a margin of 10, targetRadius is 60 + 20 + 20 = 100,
                // so the root is laid out at 200 by 200 px.
                val targetRadius = safeRadius + radius + (clusterView.layoutMargin.toDouble() * 2)
                val size = targetRadius.toInt() * 2
                val clusterRoot = binding.root as MapClusterCircleItemsView
                val layoutParams = clusterRoot.getLayoutParams()
                layoutParams.height = size
                layoutParams.width = size
                clusterRoot.setLayoutParams(layoutParams)

                val scaleInAnimation = ScaleInAnimation(secondChildView)
                // Only the centre circle's animation gets an end listener; the outer circle scales
                // in without one.
                val secondEndListener = AnimationEndListener(clusterView, 2)
                val secondAnimation = scaleInAnimation.scaleAnimation
                secondAnimation.setAnimationListener(secondEndListener)
                secondAnimation.start()

                firstItem.setVisibility(0)
                val firstScale = ScaleInAnimation(firstItem)
                val firstAnimation = firstScale.scaleAnimation
                firstAnimation.start()
                return
            }
        }

    }

    override fun contains(contentType: io.ktor.http.ContentType): Boolean {
        val value = target as io.ktor.http.ContentType
        // The argument is the receiver of match, and the stored content type is the pattern it is
        // checked against.
        return contentType.match(value)
    }

    override fun get(): Any? {
        when (kind) {
            2 -> {
                val stateProvider = target as javax.inject.Provider<*>
                // Below API 23 an AlwaysAvailable is returned without asking the provider.
                return if (Build.VERSION.SDK_INT < 23) { AlwaysAvailable() } else { stateProvider.get() as FeatureState }
            }

            4 -> {
                val module = target as JsonErrorValue
                val value = module.message
                // Throws if the message is null, so this kind never yields null.
                dagger.internal.Preconditions.checkNotNullFromProvides(value)
                return value
            }

            9 -> {
                return DefaultFeatureState()
            }

            else -> {
                // Every call builds a new wrapper around whatever the provider returns.
                return AdapterWrapper((target as DeviceAdapterProvider<*>).get() as DeviceAdapter, 0)
            }
        }
    }

    override fun getDeviceName2(): String? = (target as ScanRecord).deviceName

    @Throws(IOException::class)
    fun appendEntries(stringBuilder: StringBuilder, iterator: Iterator<*>) {
        // Writes entries as key=value with the joiner's separator only between them. An empty
        // iterator leaves the builder untouched. Example: entries a=1 and b=2 with ", " produce
        // "a=1, b=2".
        val joiner = target as EntryJoiner
        if (iterator.hasNext()) {
            val next = iterator.next() as Map.Entry<*, *>
            stringBuilder.append(EntryJoiner.toText(next.key))
            stringBuilder.append("=")
            stringBuilder.append(EntryJoiner.toText(next.value))
            while (iterator.hasNext()) {
                stringBuilder.append(joiner.separator as CharSequence)
                val nextEntry = iterator.next() as Map.Entry<*, *>
                stringBuilder.append(EntryJoiner.toText(nextEntry.key))
                stringBuilder.append("=")
                stringBuilder.append(EntryJoiner.toText(nextEntry.value))
            }
        }
    }

    override fun getServiceUuids(): List<ParcelUuid>? = (target as ScanRecord).serviceUuids

    override fun getServiceData2(id: ParcelUuid?): ByteArray? =
        (target as ScanRecord).getServiceData(id)

    fun clearFlag(flag: Int, deviceId: String) {
        val store = target as FlagStore
        // All flag reads and writes lock the store, so a clear cannot interleave with a set or a
        // check.
        synchronized(store) {
            val flagName = FlagStore.flagName(flag)
            b5_2.o("y50.a", "Clear flag $flagName for $deviceId")
            val deviceEntry = store.flags.optJSONObject(deviceId)
            // If the device has no entry, the method returns without marking the store dirty or
            // saving it.
            if (deviceEntry == null) {
                return
            }
            // The device entry is kept even when this removes its last flag.
            deviceEntry.remove(flagName)
            try {
                // The timestamp is in whole seconds since the epoch.
                deviceEntry.put("timestamp", System.currentTimeMillis() / 1000L)
            } catch (e: JSONException) {
                b5_2.b0("y50.a", "Failed to set timestamp for cleared flag.")
            }
            // The store is marked dirty and saved even when writing the timestamp failed.
            store.flagsDirty = true
            store.save()
        }
    }

    override fun n(throwable: Throwable) {
        (target as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>).setException(throwable)
    }

    fun register(name: String, email: String, password: String, callback: (Any?, Any?, Any?) -> Any?) {
        val registration = target as DeviceManager
        val dispatcher = DispatchingCallback(callback, 4)
        val context = registration.context
        // When offline, the result goes to the dispatcher with -1 and false, and no request is
        // sent.
        if (!AppHelpers.isNetworkAvailable(context)) {
            dispatcher.onCreateAccountResult("You are offline", -1, false)
            return
        }
        val request = EventRecord(
            RegisterRequest(name, email, password, password, DalnoraUiHelpers.getCurrentLocaleTag(context)),
            DeviceManager.createNetDevice(context, registration.pushToken, registration.idProvider)
        )
        val dispatchers = registration.authService
        // The handler gets the manager and the dispatcher, so the outcome of the coroutine is
        // reported through the same callback as the offline case.
        val handler = ResponseHandler(registration, dispatcher, 0)
        pn.a0_2.z(dispatchers.scope, dispatchers.dispatcher, null, CoroutineLambda(dispatchers, handler, request, null, 14), 2)
    }

    override fun onCancel() {
        (target as ClusterMapController).googleMap.uiSettings.setAllGesturesEnabled(true)
    }

    override fun onError(error: Throwable?) {
        val callback = target as GuardedCallback
        val guard = callback.guard
        // The guard is an AtomicBoolean shared with the callback, and compareAndSet lets exactly
        // one caller flip it.
        val flag = guard as AtomicBoolean
        // Only the first error is delivered.
        if (flag.compareAndSet(false, true)) {
            callback.deliverError(error)
        }
    }

    fun hideKeyboard() {
        val view = target as View?
        if (view == null) return
        // "input_method" is the Context.INPUT_METHOD_SERVICE name.
        val manager = view.getContext().getSystemService("input_method") as InputMethodManager
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    open fun applySplashTheme() {
        // One TypedValue is reused, so each resolveAttribute call overwrites what the previous one
        // wrote.
        val typedValue = TypedValue()
        val activity = target as BaseActivity
        val theme = activity.getTheme()
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
            androidx.core.content.ContextCompat.getDrawable(activity, typedValue.resourceId)
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)
        // Applying the post-splash theme is the last step, after the splash attributes have been
        // read.
        applyPostSplashTheme(theme, typedValue)
    }

    fun isFlagSet(flag: Int, deviceId: String): Boolean {
        var value = false
        val store = target as FlagStore
        synchronized(store) {
            val entry = store.flags.optJSONObject(deviceId)
            // Returns true only when the device entry exists and holds true under the flag's name.
            // A missing entry or a non-boolean value counts as false.
            if (entry != null && entry.optBoolean(FlagStore.flagName(flag), false)) {
                value = true
            }
        }
        return value
    }

    override fun construct(): Any {
        val ctor = target as Constructor<*>
        try {
            // Calls the no-argument constructor with an empty argument array.
            return ctor.newInstance(*arrayOfNulls<Any>(0))
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(ctor) + "' with no args",
                e
            )
        } catch (e2: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + com.google.gson.internal.reflect.ReflectionHelper.constructorToString(ctor) + "' with no args",
                e2.cause
            )
        } catch (e3: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e3
            )
        }
    }

    fun setFlag(flag: Int, deviceId: String) {
        val store = target as FlagStore
        synchronized(store) {
            val flagName = FlagStore.flagName(flag)
            b5_2.o("y50.a", "Set flag $flagName for $deviceId")
            var entry = store.flags.optJSONObject(deviceId)
            // A device without an entry gets a fresh JSON object.
            if (entry == null) {
                entry = JSONObject()
            }
            try {
                entry.put(flagName, true)
                entry.put("timestamp", System.currentTimeMillis() / 1000L)
                // The entry is stored under the device id only when both puts succeed, so a new
                // entry is not added after a failed put.
                store.flags.put(deviceId, entry)
            } catch (e: JSONException) {
                b5_2.b0("y50.a", "Failed to set flag.")
            }
            store.flagsDirty = true
            store.save()
        }
    }

    fun applyPostSplashTheme(theme: Resources.Theme, typedValue: TypedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            val themeRes = typedValue.resourceId
            // A resourceId of 0 means no theme resource, and the current theme is kept.
            if (themeRes != 0) {
                (target as BaseActivity).setTheme(themeRes)
            }
        }
    }

    fun requestFocusSafely() {
        val view = target as View?
        if (view == null) return
        // A text editor, or a view in edit mode, takes focus itself. Otherwise the view that
        // already has focus in the window is used.
        val isTextEditor = view.isInEditMode() || view.onCheckIsTextEditor()
        val focusView = if (isTextEditor) {
            view.requestFocus()
            view
        } else {
            view.getRootView().findFocus()
        }
        // If nothing has focus, the window's content view is the fallback.
        val actual = focusView ?: view.getRootView().findViewById<View>(android.R.id.content)
        if (actual != null && actual.hasWindowFocus()) {
            // Posting defers showSoftInput until the view's message queue reaches it, after the
            // focus change has been handled.
            actual.post { (actual.getContext().getSystemService("input_method") as InputMethodManager).showSoftInput(actual, 0) }
        }
    }

    fun signIn(credential: SharedHelpers, callback: (Any?, Any?, Any?) -> Any?) {
        // Only Google and Facebook credentials are accepted; any other SharedHelpers type throws
        // NoWhenBranchMatchedException.
        val provider = when (credential) {
            is GoogleCredential -> "google"
            is FacebookCredential -> "facebook"
            else -> throw NoWhenBranchMatchedException()
        }
        val token = when (credential) {
            is GoogleCredential -> credential.idToken
            is FacebookCredential -> credential.accessToken
            else -> throw NoWhenBranchMatchedException()
        }
        val manager = target as DeviceManager
        val dispatcher = DispatchingCallback(callback, 3)
        val request = TokenAuthRequest(token)
        // The provider name is lowercased with the default locale before it is sent.
        manager.sendProviderRequest(provider.lowercase(Locale.getDefault()), request, dispatcher)
    }

    @Throws(IOException::class)
    fun checkCompleted() {
        val deque = target as ArrayDeque<Any>
        // A non-empty stack throws, and the message reports the stack size and the top scope.
        if (!deque.isEmpty()) {
            throw IOException("data item not completed, stackSize: ${deque.size} scope: ${peekScope()}")
        }
    }
}
