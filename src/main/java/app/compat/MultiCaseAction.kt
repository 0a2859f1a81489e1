@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compat

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.layout.i1_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.pairing.state.ScreenEventHandler
import app.screens.auth.OAuthRedirectConfig
import app.auth.GoogleAuthProvider
import app.callbacks2.CallbackDispatcher
import app.camera.capture.ValueHolderKt
import app.collections2.CollectionHolder
import app.common.FrameLogger
import o60.Http2ErrorCode
import app.coroutines.BackgroundScope
import app.destination.AuthenticationProviderPicker
import app.destination.LogIn
import app.compose.ui.DispatchLambda
import app.events.EventAnalytics
import app.analytics3.GuideAnalytics
import firmwareupdate.FirmwareUpdateViewModel
import firmwareupdate.FirmwareUpdateViewState
import app.flow4.FirmwareInfoViewState
import app.misc.GeoPoint
import androidx.compose.ui.text.LinkAnnotation as LinkTarget
import app.geo.ResultHolder
import androidx.compose.ui.text.LinkAnnotation.Url as UrlTarget
import app.json.JsonHolder
import app.json.JsonNameChecks
import kotlin.Pair as Pair2
import app.list.ListContent
import app.list.ListItemProvider
import app.list.ListState
import app.location.LocationAccumulator
import app.location.LocationAccumulatorHolder
import app.location.RouteBuilderLambda
import app.model.ModelSpec
import app.model4.NavigationRouteLambda
import app.model6.PairingViewModel
import app.model6.RetryState
import app.model6.StateMarker
import app.navigation.HostNavigator
import app.navigation.NavigationEntry
import app.navigation.RouteNavigator
import app.navigation.compose.EntryHandler
import app.platform.ActivityHolder
import app.products.ui.Http2ReaderTask
import app.ranges.IndexRange
import app.serialization.EnumDescriptorImpl
import app.dalnora.setup.GeneralFailure
import app.setup.PairingLockedFailure
import app.setup.QuickPairViewModel
import app.dalnora.setup.QuickPairViewState
import app.share.HelpActionHandler
import app.source.FetchCallback
import io.buffer.Source
import app.storage2.ValueHolder
import app.text.keys.DescriptorKinds
import app.text.keys.Mode
import app.text.keys.Style
import app.ui.cards.CardStyle
import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import app.ui.util.logEvent
import app.ui.util.NameTextFieldState
import app.ui.util.TextFieldStateUtils
import app.focus.ThemeValue
import app.util7.SharedHelpers
import app.jobs.SuspendWorker
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.libraries.places.internal.ge0
import io.ktor.utils.io.j0
import io.ktor.utils.io.m_2
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.internal.JsonDecodingException
import net.dalnora.app.ui.onboarding.AuthenticationSubprocessType
import net.dalnora.app.ui.onboarding.OnboardingActivity
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationNameFragment
import net.dalnora.domain.dalnora.DalnoraId
import sociallogin.PlacesViewModel
import java.io.IOException
import java.util.LinkedHashMap

/**
 * A zero-argument action selected by caseIndex. first and second are cast per case, so mismatched
 * types throw only when invoked. Indices 29 and above run the else branch.
 */
class MultiCaseAction(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?
) : ThunkFunction<Any?> {

    /**
     * accumulatorHolder is ignored. This constructor always builds case 16.
     */
    constructor(
        accumulatorHolder: LocationAccumulatorHolder?,
        range: ResultHolder?,
        uriHandler: ActivityHolder?
    ) : this(16, range, uriHandler)

    override fun invoke(): Any? {
        when (this.caseIndex) {
            0 -> {
                val handler = this.second as BinaryFunction<Any?, Any?, Any?>
                val callback = this.first as BackCallback
                callback.handler = handler
                return Unit
            }
            1 -> {
                val lambda = this.first as UnaryFunction<Any?, Any?>
                val holder = this.second as ValueHolder
                lambda.invoke(holder.value)
                return Unit
            }
            2 -> {
                val serialName = this.first as String
                val source = this.second as Source
                return z3_2.C(
                    serialName,
                    DescriptorKinds.DEFAULT,
                    emptyArray<ho.g_2>(),
                    FetchCallback(source, 0)
                )
            }
            3 -> {
                val entry = this.second as NavigationEntry
                val handler = this.first as EntryHandler
                handler.handleEntry(entry, false)
                return Unit
            }
            4 -> {
                val contentState = this.first as g0_2<*>
                val listState = this.second as ListState
                val content = contentState.value as ListContent
                val keyIndexMap = i1_2(listState.position.rangeState.value as IndexRange, content)
                return ListItemProvider(listState, content, keyIndexMap)
            }
            5 -> {
                val spec = this.first as ModelSpec
                val classReference = this.second as kotlin.jvm.internal.e_2
                return CollectionHolder.of(Pair2(spec, classReference))
            }
            6 -> {
                val logger = this.first as GuideAnalytics
                val handler = this.second as HelpActionHandler
                logger.firebaseAnalytics.logEvent("dalnora_guide_complete")
                handler.invoke()
                return Unit
            }
            7 -> {
                val logger = this.first as GuideAnalytics
                val handler = this.second as HelpActionHandler
                logger.firebaseAnalytics.logEvent("guide_skip")
                handler.invoke()
                return Unit
            }
            8 -> {
                val serializer = this.first as jo.a0_2
                val serialName = this.second as String
                // When the cast value is null, a descriptor is built with one element per array
                // entry, in array order.
                var descriptor = serializer.c as EnumDescriptorImpl?
                if (descriptor == null) {
                    val enumArray = serializer.b as Array<Enum<*>>
                    descriptor = EnumDescriptorImpl(serialName, enumArray.size)
                    for (entry in enumArray) {
                        descriptor.addElement(entry.name, false)
                    }
                }
                return descriptor
            }
            9 -> {
                val serialName = this.first as String
                val serializer = this.second as jo.a0_2
                return z3_2.C(
                    serialName,
                    Style.Fourth,
                    emptyArray<ho.g_2>(),
                    CallbackDispatcher(serializer, 23)
                )
            }
            10 -> {
                val action = this.first as MultiCaseAction
                val item = this.second as a1_2
                // The flag is cleared before the wrapped action runs, so the action already sees
                // false.
                item.value = false
                action.invoke()
                return Unit
            }
            11 -> {
                val viewModel = this.first as QuickPairViewModel
                val handler = this.second as HelpActionHandler
                val analytics = viewModel.analytics
                val errorState = (viewModel.stateFlow.value as QuickPairViewState).state
                // Only these two failure states log an event. The handler runs in every state.
                if (errorState is GeneralFailure) {
                    analytics.analytics.logEvent("add_timeout_contact_support")
                } else if (errorState is PairingLockedFailure) {
                    analytics.analytics.logEvent("add_pairing_locked_contact_support")
                }
                handler.invoke()
                return Unit
            }
            12 -> {
                val type = this.first as AuthenticationSubprocessType
                val navController: RouteNavigator = this.second as HostNavigator
                when (type) {
                    AuthenticationSubprocessType.Login -> {
                        val redirectUrls = OAuthRedirectConfig.redirectUrls
                        navController.navigate(DispatchLambda(5), LogIn.INSTANCE)
                        Unit
                    }
                    AuthenticationSubprocessType.AccountSetup -> {
                        navController.navigate(RouteBuilderLambda(8), AuthenticationProviderPicker.INSTANCE)
                        Unit
                    }
                    AuthenticationSubprocessType.Privacy -> {
                        // The Privacy subprocess must never reach this action, because it throws.
                        throw IllegalStateException(
                            "This should never be called in the Privacy subprocess."
                        )
                    }
                }
                return Unit
            }
            13 -> {
                val activity = this.first as Activity?
                val navController: RouteNavigator = this.second as HostNavigator
                val uri = activity?.intent?.data
                // Navigation happens only when the launching intent has a URI that the current
                // graph matches as a deep link. A null activity or null data does nothing.
                if (uri != null && navController.graphOwner.graph().matchDeepLink(
                        androidx.navigation.NavDeepLinkRequest(uri, null, null)
                    ) != null
                ) {
                    navController.navigateToUri(
                        uri,
                        z3_2.Y(NavigationRouteLambda(4))
                    )
                }
                return Unit
            }
            14 -> {
                val logger = this.first as EventAnalytics
                val activity = this.second as OnboardingActivity
                logger.analytics.logEvent(
                    "use_without_extra_features_open_fmd"
                )
                val intent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(
                        "market://details?id=com.google.android.apps.adm&url=android://find"
                    )
                )
                // Limits the intent to the Play Store package. If that package is absent,
                // startActivity throws ActivityNotFoundException, which is not caught here.
                intent.setPackage("com.android.vending")
                activity.startActivity(intent)
                return Unit
            }
            15 -> {
                val holder = this.first as LocationAccumulatorHolder?
                val fallback = this.second as GeoPoint
                // Without a holder the fallback is returned unchanged.
                if (holder == null) {
                    return fallback
                }
                val states: SnapshotStateList<*> = holder.modifiers
                val exactLocation: GeoPoint?
                if (states.isEmpty()) {
                    exactLocation = holder.location
                } else {
                    // Modifiers run in list order on one accumulator, so each sees the changes
                    // made by earlier ones.
                    val accumulator = LocationAccumulator(holder.location)
                    val length = states.size
                    for (i in 0 until length) {
                        val value = states.get(i) as UnaryFunction<Any?, Any?>
                        value.invoke(accumulator)
                    }
                    exactLocation = accumulator.location
                }
                // The result is stored back, so a later call starts from the already modified
                // location.
                holder.location = exactLocation
                // A null location, which is also stored, yields the fallback.
                return exactLocation ?: fallback
            }
            16 -> {
                val range = this.first as ResultHolder
                val uriHandler = this.second as ActivityHolder
                val target = range.item as LinkTarget
                // Targets other than UrlTarget are ignored.
                if (target is UrlTarget) {
                    try {
                        val location = target.url
                        val contextWrapper = uriHandler.context
                        val viewIntent = Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(location)
                        )
                        try {
                            contextWrapper.startActivity(viewIntent)
                        } catch (activityNotFoundException: ActivityNotFoundException) {
                            // A missing handler activity becomes IllegalArgumentException, and the
                            // outer catch swallows it. An unopenable link therefore does nothing.
                            throw IllegalArgumentException(
                                io.realm.internal.s.h('.', "Can't open ", location),
                                activityNotFoundException
                            )
                        }
                    } catch (illegalArgumentException: IllegalArgumentException) {
                    }
                }
                return Unit
            }
            17 -> {
                val descriptor = this.first as ho.g_2
                val jsonHolder = this.second as JsonHolder
                // LinkedHashMap keeps aliases in insertion order.
                val map: MutableMap<String, Int> = LinkedHashMap()
                val configuration = jsonHolder.configuration
                JsonNameChecks.validate(descriptor, jsonHolder)
                val length = descriptor.f()
                for (idx in 0 until length) {
                    val annotations = descriptor.h(idx) as Iterable<*>
                    val annotation = annotations.filter {
                        it is ko.w_2
                    }
                    // Only an element with exactly one annotation of this type contributes names.
                    // Zero or several are ignored.
                    val names = (if (annotation.size == 1) annotation.get(0) else null) as ko.w_2?
                    if (names != null) {
                        val aliases = names.names()
                        if (aliases != null) {
                            for (alias in aliases) {
                                val description = if (descriptor.e() == Mode.ENUM) {
                                    "enum value"
                                } else {
                                    "property"
                                }
                                // A repeated alias throws JsonDecodingException, whether it comes
                                // from another element or the same one. The message names both
                                // elements.
                                if (map.containsKey(alias)) {
                                    throw JsonDecodingException(
                                        "The suggested name '" + alias + "' for " + description + " " + descriptor.g(idx) + " is already one of the names for " + description + " " + descriptor.g((pm.x_2.L(alias, map) as Number).toInt()) + " in " + descriptor
                                    )
                                }
                                map.put(alias, idx)
                            }
                        }
                    }
                }
                // An empty result returns pm.s.X instead of the new map.
                return if (map.isEmpty()) pm.s.X else map
            }
            18 -> {
                val item: h3_2<*> = this.first as a1_2
                val dispatcher = this.second as CallbackDispatcher
                val product = (item.value as FirmwareInfoViewState).dalnoraProduct
                // A null product skips dispatch.
                if (product != null) {
                    dispatcher.invoke(product)
                }
                return Unit
            }
            19 -> {
                val viewModel = this.first as PlacesViewModel
                val context = this.second as Context
                val provider = GoogleAuthProvider
                viewModel.loginHandler.startLogin(context, provider)
                return Unit
            }
            20 -> {
                SharedHelpers.navigateToDevice(
                    this.first as HostNavigator,
                    this.second as DalnoraId,
                    RouteBuilderLambda(9)
                )
                return Unit
            }
            21 -> {
                val context = this.first as kotlin.coroutines.CoroutineContext
                val plugin = this.second as ValueHolderKt
                return j0.s(
                    BackgroundScope,
                    context,
                    SuspendWorker(plugin, null, 15),
                    2
                ).Y as m_2
            }
            22 -> {
                val viewModel = this.first as FirmwareUpdateViewModel
                val item = this.second as a1_2
                val state = (item.value as FirmwareUpdateViewState).state
                // Relies on enum declaration order. Reordering the state enum changes which state
                // cancels the update.
                if (state.ordinal == 0) {
                    viewModel.cancelUpdate()
                }
                return Unit
            }
            23 -> {
                val handler = this.first as ScreenEventHandler
                val style = this.second as CardStyle
                handler.invoke(style)
                return Unit
            }
            24 -> {
                val fragment = this.first as SavedLocationNameFragment
                val holder = this.second as ThemeValue
                // The holder is released on both paths. The location is submitted only when the
                // save button is enabled.
                if (fragment.binding.submit.isEnabled) {
                    ThemeValue.release(holder)
                    fragment.submitLocation()
                } else {
                    ThemeValue.release(holder)
                }
                return Unit
            }
            25 -> {
                val textState = this.first as NameTextFieldState
                val fragment = this.second as SavedLocationNameFragment
                val buffer = textState.startEdit()
                try {
                    // Deletes the whole text. For "Home" that is 0 until 4.
                    TextFieldStateUtils.deleteRange(
                        buffer,
                        0,
                        buffer.text.length
                    )
                    TextFieldStateUtils.moveCursorToEnd(buffer)
                    textState.commitEdit(buffer)
                } finally {
                    // Runs even if deleting or committing throws, so the edit session always
                    // closes.
                    textState.finishEdit(false)
                }
                // Recomputed after clearing so the save button reflects the empty text.
                fragment.updateSubmitEnabled()
                return Unit
            }
            26 -> {
                val viewModel = this.first as PairingViewModel
                val item = this.second as h3_2<*>
                val marker = item.value as StateMarker
                // Only RetryState cancels pairing.
                if (marker is RetryState) {
                    viewModel.cancelPairing()
                }
                return Unit
            }
            27 -> {
                val http2Connection = this.first as o60.n_2
                val settingsRef = this.second as Ref.ObjectRef<*>
                http2Connection.X.a(
                    http2Connection,
                    settingsRef.element as o60.z_2
                )
                return Unit
            }
            28 -> {
                val http2Connection = this.first as o60.n_2
                val stream = this.second as o60.v_2
                try {
                    http2Connection.X.c(stream)
                } catch (ioException: IOException) {
                    val frameLogger = FrameLogger.DEFAULT
                    FrameLogger.DEFAULT.log(
                        4,
                        "Http2Connection.Listener failure for " + http2Connection.Z,
                        ioException
                    )
                    try {
                        // A listener failure resets the stream with PROTOCOL_ERROR. A failure
                        // while resetting is ignored, so the task still returns normally.
                        stream.e(Http2ErrorCode.PROTOCOL_ERROR, ioException)
                    } catch (iOException: IOException) {}
                }
                return Unit
            }
            else -> {
                val http2ReaderTask = this.first as Http2ReaderTask
                val newSettings = this.second as o60.z_2
                val mergedSettings = Ref.ObjectRef<Any?>()
                val connection = http2ReaderTask.connection as o60.n_2
                var delta: Long
                var streams: Array<o60.v_2>? = null
                // Locks nest with D0 outside and the connection inside. The same order is needed
                // wherever both are taken.
                synchronized(connection.D0) {
                    synchronized(connection) {
                        val previous = connection.y0
                        val settings = o60.z_2()
                        // The merged copy starts from the previous settings and then adds
                        // newSettings. y0 is replaced only after the delta is measured against
                        // previous.
                        settings.b(previous)
                        settings.b(newSettings)
                        mergedSettings.element = settings
                        // Difference of a() between merged and previous settings. For example, 100
                        // then 250 gives 150.
                        delta = settings.a().toLong() - previous.a()
                        // Streams are copied to an array while the lock is held, and only when
                        // delta is nonzero and streams exist. The loop below never touches the
                        // live map.
                        if (delta != 0L && !connection.Y.isEmpty()) {
                            streams = (connection.Y.values as Collection<o60.v_2>).toTypedArray()
                        }
                        connection.y0 = mergedSettings.element as o60.z_2
                        // The listener notification is scheduled as case 27 with the merged
                        // settings rather than run under these locks.
                        k60.c_2.c(
                            connection.q0,
                            connection.Z + " onSettings",
                            0L,
                            MultiCaseAction(27, connection, mergedSettings),
                            6
                        )
                    }
                    try {
                        connection.D0.a(mergedSettings.element as o60.z_2)
                    } catch (ioException: IOException) {
                        val errorCode = Http2ErrorCode.PROTOCOL_ERROR
                        // A failure here shuts the connection down with PROTOCOL_ERROR passed as
                        // both codes.
                        connection.a(errorCode, errorCode, ioException)
                    }
                }
                val pendingStreams = streams
                if (pendingStreams != null) {
                    val length = pendingStreams.size
                    for (i in 0 until length) {
                        val stream = pendingStreams[i]
                        // Each stream is adjusted under its own lock after the connection locks
                        // are released. For example, l0 of 500 with delta 150 becomes 650.
                        synchronized(stream) {
                            stream.l0 = stream.l0 + delta
                            // Waiters are woken only when the value grows. A negative delta just
                            // lowers it.
                            if (delta > 0) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
