// Copies of library internals that no code of the program calls, moved out of CallbackDispatcher; left out of the build.
// Moved unchanged from app/callbacks2/CallbackDispatcher.kt (session 5, K9): `when (kind)` branches of invoke().
// CallbackDispatcher is constructed as (owner, 11) (app/binding2/HostStartObserver.java), (plugin, 20)
// (app/http/PluginRegistry.kt, which no file constructs), (FontLoader.this, 15) (app/font/FontLoader.java, which no file
// constructs), (serializer, 23) (app/compat/MultiCaseAction.kt kind 9, which no file builds), (liveData, 27)
// (app/livedata/SwitchLiveData.kt), (this, 8) (app/sharecode/ShowNewShareCodeFragment.kt) and CallbackDispatcher(26)
// (a one-argument constructor that does not exist, only in app/coroutines/SwitchedFactoryLibraryCopies.kt).
// Moved: Navigation navigator back-stack entry (kind 1), Maps Compose marker lookup (2), kotlinx PolymorphicSerializer
// descriptor (3), Compose list/wheel picker scrolling (9, 10, 14), RecyclerView (13), Compose font fallback (15),
// Compose EditCommand log text (19), Ktor plugin install (20) and engine close (21), kotlinx EnumSerializer annotations
// (23) and Triple descriptor (24), SQLite open-helper completion (26), Kotlin KTypeProjection text (28).

package app.callbacks2

import android.app.Activity
import androidx.datastore.preferences.protobuf.j1_2
import androidx.lifecycle.a0_2
import androidx.recyclerview.widget.i_2
import attributes.Attributes
import auth.ErrorResult
import app.auth.facebook.SuccessResult
import app.binding.TertiaryFragmentsBinding
import callbacks.MessageUserActionCallback
import callbacks.ProductCallback
import net.dalnora.app.R
import app.dalnora.info.DalnoraDetails
import chipolomapping.toDalnoraProduct
import chipoloproduct.KnownProduct
import chipoloproduct.DalnoraProduct
import chipoloproduct.UnknownProduct
import app.http.HttpClient
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.gms.maps.model.g_2
import com.google.android.libraries.places.internal.ge0
import com.google.firebase.messaging.v_2
import engine.ClientEngine
import factories.AttributesFactory
import app.font.FontLoader
import app.font.FontRequest
import io.realm.k0_2
import kotlin.jvm.internal.c0_2
import kotlin.math.abs
import kotlin.reflect.KClass
import app.binding2.HostDestroyObserver
import listpicker.ListScroller
import listpicker.PickerScrollState
import app.livedata.SwitchLiveData
import logging.Logger
import app.maps.compose.ComposeHostView
import map.MapMarkerItem
import map.NavigateCallback
import app.ui.support.DalnoraUnusableActionHandler
import app.social.LinkOpener
import moreinfo.MoreInfoType
import app.social.TransitionType
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import net.dalnora.app.ui.mainscreen.settings.item.ItemSettingsActivity
import net.dalnora.app.ui.messagecenter.screen.messagelist.MessageListFragment
import net.dalnora.app.ui.ringled.RingLedSettingsActivity
import net.dalnora.model.db.datasource.RealmDataSource
import app.permissions.PermissionRequester
import app.permissions.SinglePermissionState
import placeserror.PlacesError
import plugins.ClientPlugin
import plugins.PluginKeys
import preconditions.Preconditions
import kotlin.reflect.KTypeProjection as TypeProjection
import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import results.CompletionCallback
import app.viewmodel4.RingLedLoadedState
import kotlinx.serialization.PolymorphicSerializer
import app.text.keys.SerialDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as SerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import serialization.internal.CompositeSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.StringSerializer
import app.sharecode.ShowNewShareCodeFragment
import shop.ShopProduct
import tasks.TaskCallback
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import wheelpicker.WheelScrollState

            1 -> {
                val navigator = target as Navigator<*>
                val entry = param as NavBackStackEntry
                val impl = entry.impl
                val destination = entry.destination ?: return null
                impl.arguments
                // A null result means nothing was navigated, so no entry is returned. The same
                // destination reuses the given entry. A different one gets a new entry with its
                // default arguments merged into the original ones.
                val navigated = navigator.navigate(destination) ?: return null
                return if (navigated == destination) {
                    entry
                } else {
                    navigator.state.createBackStackEntry(navigated, navigated.addInDefaultArgs(impl.arguments))
                }
            }
            2 -> {
                val host = target as ComposeHostView
                val marker = param as g_2
                val items = host.items
                for (index in 0 until items.size) {
                    val item = items[index]
                    // The first item whose marker matches wins, and null means no item.
                    if (item is MapMarkerItem && item.marker == marker) {
                        return item
                    }
                }
                return null
            }
            3 -> {
                val serializer = target as PolymorphicSerializer<*>
                val builder = param as SerialDescriptorBuilder
                // The descriptor has two elements, a string "type" and a contextual "value" named
                // after the base class, for example "kotlinx.serialization.Polymorphic<Foo>".
                builder.element("type", StringSerializer.descriptor)
                builder.element(
                    "value",
                    z3_2.D(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        arrayOf<SerialDescriptor>()
                    )
                )
                builder.annotations = emptyList()
                return Unit
            }
            9 -> {
                val scroller = target as ListScroller
                return scroller.scrollToIndex(param as Int, scroller.scrollAnimation)
            }
            10 -> {
                val state = target as PickerScrollState
                // The caller's drag delta is negated here and the result negated back on return,
                // so the caller always gets its own sign. A delta of -0.3 gives pending 0.3, which
                // stays below half an item and is fully consumed, returning -0.3.
                var delta = -(param as Float)
                var consumed = 0f
                // A drag toward an edge that cannot scroll further consumes nothing and returns 0.
                if ((!(delta < 0f) || state.canScrollBackward()) && (!(delta > 0f) || state.canScrollForward())) {
                    // A new drag must start with less than half an item of leftover scroll,
                    // otherwise this throws.
                    if (!(abs(state.pendingScroll) <= 0.5f)) {
                        Preconditions.throwIllegalState("entered drag with non-zero pending scroll")
                    }
                    state.isDragging = true
                    state.pendingScroll += delta
                    if (abs(state.pendingScroll) > 0.5f) {
                        val pending = state.pendingScroll
                        // Half an item or more rounds to a whole step: 1.3 gives 1, -1.6 gives -2.
                        val steps = Math.round(pending)
                        var next = state.currentItemState.value.step(steps, !state.isReversed)
                        if (next != null) {
                            val anchor = state.anchorItem
                            if (anchor != null) {
                                // The anchor has to move by the same steps. If it cannot, the item
                                // does not move and the scroll is only applied to the current
                                // item.
                                val movedAnchor = anchor.step(steps, true)
                                if (movedAnchor != null) {
                                    state.anchorItem = movedAnchor
                                } else {
                                    next = null
                                }
                            }
                        }
                        if (next != null) {
                            state.moveTo(next, state.isReversed, true)
                            state.scrollEvent.value = Unit
                            // Only the part of pending scroll used by the move is applied here.
                            state.applyScroll(pending - state.pendingScroll, next)
                        } else {
                            state.animationJob?.cancel()
                            state.applyScroll(pending - state.pendingScroll, state.currentItem())
                        }
                    }
                    // Scroll still beyond half an item at this point is not consumed. It is taken
                    // out of the returned delta and dropped, so the next drag starts at zero and
                    // passes the check above.
                    if (!(abs(state.pendingScroll) <= 0.5f)) {
                        delta -= state.pendingScroll
                        state.pendingScroll = 0f
                    }
                    consumed = delta
                }
                return -consumed
            }
            13 -> return (target as i_2).m(param as Int)
            14 -> {
                val state = target as WheelScrollState
                // Same drag handling as kind 10, except it does not set isDragging and rounds with
                // j1_2.G.
                var delta = -(param as Float)
                var consumed = 0f
                if ((!(delta < 0f) || state.canScrollBackward()) && (!(delta > 0f) || state.canScrollForward())) {
                    if (!(abs(state.pendingScroll) <= 0.5f)) {
                        Preconditions.throwIllegalState("entered drag with non-zero pending scroll")
                    }
                    state.pendingScroll += delta
                    if (abs(state.pendingScroll) > 0.5f) {
                        val pending = state.pendingScroll
                        val steps = j1_2.G(pending)
                        var next = state.currentItemState.value.step(steps, !state.isReversed)
                        if (next != null) {
                            val anchor = state.anchorItem
                            if (anchor != null) {
                                val movedAnchor = anchor.step(steps, true)
                                if (movedAnchor != null) {
                                    state.anchorItem = movedAnchor
                                } else {
                                    next = null
                                }
                            }
                        }
                        if (next != null) {
                            state.moveTo(next, state.isReversed, true)
                            state.scrollEvent.value = Unit
                            state.applyScroll(pending - state.pendingScroll, next)
                        } else {
                            state.animationJob?.cancel()
                            state.applyScroll(pending - state.pendingScroll, state.currentItem())
                        }
                    }
                    if (!(abs(state.pendingScroll) <= 0.5f)) {
                        delta -= state.pendingScroll
                        state.pendingScroll = 0f
                    }
                    consumed = delta
                }
                return -consumed
            }
            15 -> {
                val resolver = target as FontLoader
                val request = param as FontRequest
                // The family is dropped so the default family resolves with the same weight, style
                // and synthesis.
                return resolver.loadFont(
                    FontRequest(
                        null,
                        request.fontWeight,
                        request.fontStyle,
                        request.fontSynthesis,
                        request.resourceLoaderCacheKey
                    )
                ).value
            }
            19 -> {
                val current = target as EditCommand
                val command = param as EditCommand
                // The current command is marked with " > ". The others are padded with three
                // spaces so lines align.
                val builder = StringBuilder(if (current === command) " > " else "   ")
                val description = when (command) {
                    is CommitTextCommand ->
                        "CommitTextCommand(text.length=" + command.annotatedString.text.length +
                            ", newCursorPosition=" + command.newCursorPosition + ')'
                    is SetComposingTextCommand ->
                        "SetComposingTextCommand(text.length=" + command.annotatedString.text.length +
                            ", newCursorPosition=" + command.newCursorPosition + ')'
                    is SetSelectionCommand -> command.toString()
                    is DeleteSurroundingTextCommand -> command.toString()
                    is DeleteSurroundingTextInCodePointsCommand -> command.toString()
                    is SetComposingRegionCommand -> command.toString()
                    is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                    is DeleteAllCommand -> "DeleteAllCommand()"
                    else -> {
                        // Anonymous classes have no simple name, hence the fallback.
                        val simpleName = command::class.simpleName
                        "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
                    }
                }
                return builder.append(description).toString()
            }
            20 -> {
                val plugin = target as ClientPlugin
                val client = param as HttpClient
                val installedPlugins =
                    client.attributes.computeIfAbsent(PluginKeys.installedPlugins, AttributesFactory(8)) as Attributes
                val configure = client.config.pluginConfigurations[plugin.key]!!
                val pluginInstance = plugin.prepare(configure as (Any?) -> Any?)
                plugin.install(pluginInstance, client)
                // The plugin is recorded only after install succeeds.
                installedPlugins.put(plugin.key, pluginInstance)
                return Unit
            }
            21 -> {
                (target as ClientEngine).close()
                return Unit
            }
            23 -> {
                val serializer = target as EnumSerializer
                val builder = param as SerialDescriptorBuilder
                builder.annotations = serializer.classAnnotations as List<Annotation>
                return Unit
            }
            24 -> {
                val serializer = target as CompositeSerializer
                val builder = param as SerialDescriptorBuilder
                // Element order defines the element indices, which are first 0, second 1 and third
                // 2.
                builder.element("first", serializer.firstSerializer.descriptor)
                builder.element("second", serializer.secondSerializer.descriptor)
                builder.element("third", serializer.thirdSerializer.descriptor)
                return Unit
            }
            26 -> {
                (target as CompletionCallback).invoke(true)
                return Unit
            }
            28 -> {
                val projection = param as TypeProjection
                val variance = projection.variance
                val type = projection.type
                // A null variance is a star projection.
                if (variance == null) {
                    return "*"
                }
                val typeString = (type as? c0_2)?.b(true) ?: type.toString()
                // Ordinal 0 is invariant, 1 is "in" and 2 is "out", so an out String type prints
                // "out String".
                return when (variance.ordinal) {
                    0 -> typeString
                    1 -> "in " + typeString
                    2 -> "out " + typeString
                    else -> throw NoWhenBranchMatchedException()
                }
            }
