/*
 * Packs many small actions into one no-argument function: invoke switches on kind, casts target to
 * the type that branch expects, and either builds a value from it or runs a side effect and
 * returns Unit or true. Kinds 0 to 23 each have a branch, and any other value falls through to
 * reading a fragment argument. A target whose type does not match its kind therefore fails with
 * ClassCastException at invoke time, not at construction. The secondary constructor fixes kind 10
 * around a text field.
 */
package ble.commands

import app.changefield.ChangeFieldFragment
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.a0_2
import androidx.lifecycle.j1_2
import androidx.lifecycle.x0_2

import androidx.compose.foundation.text.input.TextFieldState as NameTextFieldState
import appearance.UiThemeAdapter
import ble.connection.ChipoloConnectionManager
import app.ble.connection.BleDalnoraListener
import dalnora.DalnoraFragment

import net.dalnora.app.R

import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.b5_2

import config.Configuration
import app.database.DatabaseProvider
import app.mainscreen.DetailRoute
import detail.DetailViewModel
import app.component.AppComponent
import entrypoint.Service
import entrypoint.ServiceEntryPoint
import events.EventViewModel
import factory.ConfiguredFactory
import filesystem.FilePath
import filesystem.FileStore
import filesystem.resources.ClasspathFileStore
import filesystem.resources.ZipStores
import geometry.PackedOffset
import holder.ListenerHolder
import host.ServiceHost

import java.io.File
import java.net.URI
import java.util.Collections

import kotlinx.coroutines.CoroutineScope

import lifecycleowner.StateObserver
import lifecycleowner.StateOwner
import magnifier.MagnifierPosition

import net.dalnora.app.ui.customviews.preference.ButtonPreferenceView
import net.dalnora.app.ui.customviews.preference.SwitchPreferenceView
import net.dalnora.app.ui.customviews.preference.TextPreferenceView
import net.dalnora.app.ui.settings.appearance.AppearanceSettingsActivity
import net.dalnora.domain.dalnora.DalnoraId

import node.NodeUtils
import overscroll.OverscrollConfiguration
import overscroll.OverscrollEffectFactory
import overscroll.OverscrollLocals
import overscroll.OverscrollNode
import paths.FilePaths
import registration.Registration
import registration.RegistrationHandle
import scan.ScanListener
import app.bluetooth.DalnoraScanner
import shared.ZipEntryFilter
import text.AnnotatedTextNode
import text.SimpleTextNode
import textinput.ImeViewHolder
import textinput.InputConnectionHost
import textinput.TextInputFactory
import textselection.MagnifierNode
import textselection.PointerKind
import geometry.PackedSize

// Each kind produces a different value for the captured target.
class ComponentProvider(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * The fragment is unused. invoke then reports whether the field has non-blank text, e.g. "  "
     * gives false and " a " gives true.
     */
    constructor(fragment: ChangeFieldFragment, field: NameTextFieldState) : this(field, 10)

    override fun invoke(): Any? {
        // Set only by kind 7, and left null there when no configuration is found, which clears the
        // node's factory.
        var effectFactory: OverscrollEffectFactory? = null
        when (kind) {
            0 -> {
                val holder = target as j1_2
                val communicator = (holder.Y as ChipoloConnectionManager).communicator()
                // The holder's Y must be a ChipoloConnectionManager and Z a CoroutineScope. The
                // dispatcher launches all its reads, writes and subscriptions in that scope.
                val scope = holder.Z as CoroutineScope
                return CharacteristicDispatcher(communicator, scope)
            }
            1 -> return (target as TextInputFactory).create()
            2 -> {
                // "input_method" is the platform's input method service name, looked up through
                // the view's context.
                val systemService = ((target as ImeViewHolder).view as View).context.getSystemService("input_method")
                return systemService as InputMethodManager
            }
            3 -> {
                val view = (target as InputConnectionHost).view
                // false asks for a connection that is not a full editor.
                return BaseInputConnection(view, false)
            }
            4 -> {
                val scanner = target as DalnoraScanner
                // The lock is the listener list itself, so other code synchronizing on the same
                // list cannot change it during the loop. Listeners without a start callback are
                // only logged.
                synchronized(scanner.listeners as ArrayList<*>) {
                    val listeners = scanner.listeners as ArrayList<*>
                    val size = listeners.size
                    for (index in 0 until size) {
                        val listener = listeners[index] as ScanListener
                        DalnoraScanner.log("Scanning for Dalnora started with delay.", listener.id)
                        listener.startCallback?.onStarted()
                    }
                }
                return Unit
            }
            5 -> {
                val activity = target as AppearanceSettingsActivity
                // The adapter calls back into the activity's updateDeviceUiTheme through this
                // bound reference.
                return UiThemeAdapter(activity::updateDeviceUiTheme)
            }
            6 -> {
                val listener = (target as ListenerHolder).listener as BleDalnoraListener
                listener.release()
                // After release, the session's callback is cleared, so the session no longer
                // refers to it.
                listener.session.callback = null
                return Unit
            }
            7 -> {
                val node = target as OverscrollNode
                // The configuration comes from the composition local read at the node and is
                // stored on it whether or not it is null.
                val configuration = NodeUtils.currentValueOf(node, OverscrollLocals.configuration) as OverscrollConfiguration?
                node.configuration = configuration
                if (configuration != null) {
                    val context = configuration.context
                    val density = configuration.density
                    val color = configuration.color
                    val padding = configuration.padding
                    effectFactory = OverscrollEffectFactory(context, density, color, padding)
                }
                node.effectFactory = effectFactory
                return Unit
            }
            8 -> {
                val node = target as MagnifierNode
                val offset: PackedOffset
                // Outside a drag, any pointer other than touch yields the fixed packed constant
                // instead of a computed position.
                if (!node.dragging && (node.selectionState.pointerKind.value as PointerKind) != PointerKind.Touch) {
                    offset = PackedOffset(9205357640488583168L)
                } else {
                    // While dragging, or for touch, the center is computed from the field,
                    // selection and layout states and the current packed size.
                    val center = MagnifierPosition.calculate(
                        node.fieldState,
                        node.selectionState,
                        node.layoutState,
                        (node.sizeState.value as PackedSize).packed,
                    )
                    offset = PackedOffset(center)
                }
                return offset
            }
            9 -> {
                val registration = target as Registration
                return RegistrationHandle(registration)
            }
            10 -> return (target as NameTextFieldState).text.toString().trim().length > 0
            11 -> return (target as DatabaseProvider).provide()
            12 -> {
                val view = target as ButtonPreferenceView
                // Each of these lookups returns null if the view holds no child with that id.
                return view.findViewById<View>(R.id.preference_arrow)
            }
            13 -> {
                val view = target as SwitchPreferenceView
                return view.findViewById<SwitchCompat>(R.id.preferenceSwitch)
            }
            14 -> {
                val view = target as TextPreferenceView
                return view.findViewById<TextView>(R.id.valueTextView)
            }
            15 -> {
                val node = target as AnnotatedTextNode
                // Clearing the substitution is followed by invalidating semantics, measurement and
                // draw, so each phase sees the change. Kind 16 does the same for a SimpleTextNode.
                node.substitution = null
                NodeUtils.invalidateSemantics(node)
                NodeUtils.invalidateMeasurement(node)
                NodeUtils.invalidateDraw(node)
                return true
            }
            16 -> {
                val node = target as SimpleTextNode
                node.substitution = null
                NodeUtils.invalidateSemantics(node)
                NodeUtils.invalidateMeasurement(node)
                NodeUtils.invalidateDraw(node)
                return true
            }
            17 -> {
                // Lists the classpath roots as store and path pairs: plain directories first, then
                // jar files, each jar found through its manifest.
                val fileStore = target as ClasspathFileStore
                val loader = fileStore.classLoader
                val systemStore = fileStore.systemStore
                val resources = loader.getResources("")
                val elements = Collections.list(resources)
                val arrayList = ArrayList<Pair<FileStore, FilePath>>()
                elements.forEach { url ->
                    val result =
                        if (url.protocol == "file") {
                            val uri = url.toURI()
                            val path = FilePaths.parse(File(uri).toString())
                            Pair(systemStore, path)
                        } else {
                            null
                        }
                    if (result != null) {
                        arrayList.add(result)
                    }
                }
                val resources2 = loader.getResources("META-INF/MANIFEST.MF")
                val elements2 = Collections.list(resources2)
                val arrayList2 = ArrayList<Pair<FileStore, FilePath>>()
                elements2.forEach { url ->
                    val urlString = url.toString()
                    var result: Pair<FileStore, FilePath>? = null
                    if (urlString.startsWith("jar:file:")) {
                        // Example: "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" is cut from index 4
                        // up to the last "!" to "file:/a/b.jar", which File turns into the jar's
                        // path. A URL without "!" is skipped.
                        val separatorIndex = urlString.lastIndexOf("!")
                        if (separatorIndex != -1) {
                            // Drop the leading "jar:" and everything from the entry separator on.
                            val uri = URI.create(urlString.substring(4, separatorIndex))
                            val zipPath = FilePaths.parse(File(uri).toString())
                            // Each jar is opened as a zip store on top of the system store and
                            // paired with the root path.
                            val zipStore = ZipStores.open(zipPath, systemStore, ZipEntryFilter(28))
                            result = Pair(zipStore, ClasspathFileStore.ROOT)
                        }
                    }
                    if (result != null) {
                        arrayList2.add(result)
                    }
                }
                // Directory entries come before jar entries in the returned list.
                return arrayList + arrayList2
            }
            18 -> {
                (target as EventViewModel).pendingEvent.set(null)
                return Unit
            }
            19 -> {
                val handle = target as x0_2
                val typeMap = DetailRoute.typeMap.value as Map<*, *>
                // The handle and the route's type map go to b5_2.W, whose result must be a
                // DetailRoute.
                return b5_2.W(handle, DetailRoute::class, typeMap) as DetailRoute
            }
            // Reads the id of the route the view model currently holds; the cast fails if that
            // value is not a DetailRoute.
            20 -> return ((target as DetailViewModel).route.value as DetailRoute).id
            21 -> {
                val owner: a0_2 = target as StateOwner
                owner.l().a(StateObserver(owner, 0))
                return Unit
            }
            22 -> {
                val configuration = target as Configuration
                return ConfiguredFactory(configuration, 1)
            }
            23 -> {
                // The service comes from the app component reached through the service host's
                // context, using the ServiceEntryPoint class.
                val component = c_2.k((target as ServiceHost).context(), ServiceEntryPoint::class.java) as AppComponent
                return component.serviceProvider.get() as Service
            }
            else -> {
                // Every kind outside 0 to 23 lands here. The "dalnora_id" parcelable is read from
                // the fragment's Y(), and !! throws NullPointerException when it is absent.
                val parcelable = com.google.android.gms.location.b_2.d0(
                    (target as DalnoraFragment).Y(),
                    "dalnora_id",
                    DalnoraId::class.java,
                ) as Parcelable?
                return parcelable!! as DalnoraId
            }
        }
    }
}
