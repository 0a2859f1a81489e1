// Copies of library internals that no code of the program calls, moved out of ComposeLambda; left out of the build.
// Moved unchanged from app/coroutines/ComposeLambda.kt. Files construct app.coroutines.ComposeLambda only with ids 2
// (LazyLayout copy d0_2, which no file constructs), 27 (ContentComposable, which no file constructs) and 28 (glide/d_2.kt).

package app.coroutines

// Imports as they stood in ComposeLambda.kt (those still used there stay there too):
import android.content.Context
import androidx.compose.foundation.lazy.layout.c0_2
import androidx.compose.foundation.lazy.layout.f1_2
import androidx.compose.foundation.lazy.layout.h0_2
import androidx.compose.foundation.lazy.layout.i0_2
import androidx.compose.foundation.lazy.layout.m_2
import androidx.compose.foundation.lazy.layout.y_2
import androidx.compose.foundation.lazy.layout.z_2
import androidx.compose.runtime.e2_2
import androidx.compose.runtime.h2_2
import androidx.compose.runtime.k
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.compose.runtime.v1_2
import androidx.datastore.preferences.protobuf.j1_2
import app.alerts.AlertModel
import app.alerts.MessageAlert
import app.banners.Banners
import app.buttons.ButtonViews
import app.cards.CardState
import app.chain.EmptyChain
import app.common.CommonViews
import app.devices.DeviceModel
import app.dialogs.Dialogs
import app.events.EventLambda
import app.flow2.ClassifierRouter
import app.flow2.NotificationPanel
import app.focus.FocusHandle
import app.history.HistoryState
import app.info.InfoActions
import app.info.InfoState
import app.infoview.InfoViews
import app.insets.InsetSpec
import app.items.ItemState
import app.layout.MeasureContext
import app.linking.ItemRoute
import app.locals.Locals
import app.mapextras.MapExtras
import app.maps.CameraLocals
import app.maps.CameraSnapshot
import app.maps.MapFactoryLambda
import app.maps.MapNodeApplier
import app.maps.MapNodeState
import app.maps.MapSetter
import app.maps.MapSetters
import app.modifiers.EdgeValues
import app.modifiers.Modifiers
import app.nav.RouteController
import app.nav.RouteDestination
import app.nav.RouteEntry
import app.nav.RouteHost
import app.panels.PanelActions
import app.panels.PanelState
import app.resources.TextResources
import app.routes.RouteResolver
import app.routing.RouteLambda
import app.scaffold.ScreenFrame
import app.screens.ScreenViews
import app.search.SearchState
import app.selection.SelectionState
import app.sheets.SheetState
import app.sinks.ListenerSink
import app.slots.ContentBlock
import app.sync3.EventDispatcher
import app.status.KindedStatus
import app.status.StatusKind
import app.tasks.TaskLambda
import app.text.TextMatching
import app.textinput.InputFieldState
import app.tools.InsetTools
import app.ui.func.BinaryFunction
import app.ui.func.NullaryFunction
import app.ui.func.UnaryFunction
import app.units.Direction
import app.units.PackedConstraints
import app.units.ScreenDensity
import app.widgets.Widgets
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.firebase.messaging.v_2
import kotlin.jvm.internal.u_2
import net.dalnora.app.ui.add.AddDalnoraActivity
import net.dalnora.app.ui.connectivity.ConnectivityRoute
import net.dalnora.app.ui.firmwareupdate.FirmwareUpdateActivity
import net.dalnora.app.ui.messagecenter.MessageCenterActivity
import net.dalnora.app.ui.onboarding.OnboardingActivity
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationEditScreen
import net.dalnora.app.ui.share.SharingActivity
import no.nordicsemi.android.support.v18.scanner.b_2

// These were branches of `when (id)` in ComposeLambda.invoke(arg1: Any?, arg2: Any?) (ComposeLambda.kt:114-126), where
// c1 = capture1, c2 = capture2 and unitValue = Unit.

// ---- Moved from ComposeLambda.kt (lines 116-118): the remembered-slot sentinel emptyValue; only branches 1, 13 and 27 (all moved) read it.
        // Remembered values in branches 1, 13 and 27 are rebuilt whenever their inputs changed or
        // the slot read back equals this value. They are then stored again with j0.
        val emptyValue = n_2.a

// ---- Moved from ComposeLambda.kt (lines 127-138): branch 0: Compose foundation scroll-by lambda (Ref.FloatRef u_2 accumulates what scrollBy consumed).
            0 -> {
                val state = c1 as u_2
                val decay = c2 as FloatAdjuster
                // X moves by whatever adjust returns for the gap to floatValue. With X = 10 and
                // floatValue = 14, adjust receives 4 and X becomes 10 plus its result. arg2 is
                // only cast, so a non-Float still throws ClassCastException.
                val floatValue = arg1 as Float
                (arg2 as Float).toFloat()
                val current = state.X
                state.X = decay.adjust(floatValue - current) + current
                return unitValue
            }

// ---- Moved from ComposeLambda.kt (lines 139-193): branches 1 and 2: Compose foundation LazyLayout item content and measure lambdas (z_2/y_2/h0_2/i0_2/m_2). Branch 2 is built only by androidx/compose/foundation/lazy/layout/d0_2.java, a LazyLayout copy that no file constructs; no file builds branch 1.
            1 -> {
                val itemProvider = c1 as z_2
                val item = c2 as y_2
                val composer = arg1 as s
                val intValue = arg2 as Int
                // The body runs only when P accepts bit 0 of intValue and whether its low two bits
                // differ from 2. For intValue 2 that second argument is false. Otherwise S runs in
                // place of the body. Branches 3, 13, 27 and the alert branch use the same test.
                if (composer.P(intValue and 1, intValue and 3 != 2)) {
                    val items = itemProvider.b.b() as c0_2
                    // item.c holds the last known index of key. It is used only while it is in
                    // range and items still holds key at that index. For example, with 5 items and
                    // a cached index of 7, the key is looked up again.
                    var index = item.c
                    val key = item.a
                    if (index >= items.a() || items.b(index) != key) {
                        index = items.e(key)
                        // A lookup result of -1 is not stored, so the stale index stays and the
                        // next call searches again.
                        if (index != -1)
                            item.c = index
                    }
                    // When the key is gone no content is emitted, but the p(false) below still
                    // runs on both paths and the keyed effect is still registered.
                    if (index != -1) {
                        // Each Y(...) in this file is followed by exactly one p(false) on every
                        // path, including the empty ones. A new branch needs the same pairing.
                        composer.Y(-1664741271)
                        m_2.d(items, itemProvider.a, index, item.a, composer, 0)
                    } else
                        composer.Y(-1668376610)
                    composer.p(false)
                    // The effect is rebuilt only when item changed or the slot is empty. Otherwise
                    // the stored UnaryLambda is reused.
                    val changed = composer.h(item)
                    var effect = composer.M()
                    if (changed || effect == emptyValue) {
                        effect = UnaryLambda(item, 1)
                        composer.j0(effect)
                    }
                    t_2.c(key, effect as UnaryFunction<Any?, Any?>, composer)
                } else {
                    composer.S()
                }
                return unitValue
            }
            2 -> {
                val itemProvider = c1 as z_2
                val measurePolicy = c2 as h0_2
                val scope = arg1 as MeasureContext
                val constraints = arg2 as PackedConstraints
                // A new i0_2 wraps itemProvider and scope on each call. The constraints go through
                // as their raw packed bits.
                return measurePolicy.a(i0_2(itemProvider, scope), constraints.bits)
            }

// ---- Moved from ComposeLambda.kt (lines 206-226): branch 4: Compose runtime slot-table remember-observer dispatch (k/h2_2/e2_2/v1_2/n2_2); no file builds it.
            4 -> {
                val dispatcher = c1 as EventDispatcher
                val slots = c2 as n2_2
                val index = arg1 as Int
                // Values are sorted by type. k goes to the listener sink and h2_2 is ignored. e2_2
                // and v1_2 are first recorded at index in slots and then handed on, and any other
                // type is dropped. h2_2 is tested first, so a value of that type is never recorded
                // even if it also matches a later type.
                if (arg2 is k) {
                    (dispatcher.listener as ListenerSink).accept(arg2)
                } else if (arg2 !is h2_2) {
                    if (arg2 is e2_2) {
                        t_2.H(slots, index, arg2)
                        dispatcher.dispatchObserver(arg2)
                    } else if (arg2 is v1_2) {
                        t_2.H(slots, index, arg2)
                        arg2.d()
                    }
                }
                return unitValue
            }

// ---- Moved from ComposeLambda.kt (lines 295-405): branch 13: maps-compose GoogleMap node update (MapNodeApplier, MapSetter slots 0-21, CameraLocals); no file builds it. maps-compose is not on the class path.
            13 -> {
                val mapState = c1 as MapNodeState
                val cameraHolder = mapState.cameraState
                val content = c2 as BinaryFunction<Any?, Any?, Any?>
                val composer = arg1 as s
                val intValue = arg2 as Int
                val shouldRender = composer.P(intValue and 1, intValue and 3 != 2)
                val applier = composer.a
                if (shouldRender) {
                    composer.Y(-1929098053)
                    val mapApplier = applier as MapNodeApplier
                    val map = mapApplier.map
                    val mapView = mapApplier.mapView
                    // 4 is View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which hides the
                    // map view and all its children from accessibility services. This branch only
                    // ever sets it. Nothing here resets it when hiddenFromAccessibility turns
                    // false.
                    if (mapState.hiddenFromAccessibility.value as Boolean)
                        mapView.setImportantForAccessibility(4)
                    val density = composer.j(Locals.DENSITY) as ScreenDensity?
                    val direction = composer.j(Locals.DIRECTION) as Direction
                    // The node factory is rebuilt when mapState, map, density or the direction
                    // ordinal change. Any new input the factory captures must be added to this
                    // check, or a stale factory is reused.
                    val changed = composer.f(mapState) or composer.h(map) or composer.f(density)
                    val directionChanged = composer.d(direction.ordinal) or changed
                    var factory = composer.M()
                    if (directionChanged || factory == emptyValue) {
                        factory = MapFactoryLambda(mapState, map, density, direction, 0)
                        composer.j0(factory)
                    }
                    val createNode = factory as NullaryFunction
                    if (applier !is MapNodeApplier) {
                        t_2.w()
                        throw NullPointerException()
                    }
                    composer.T(null, 125, null, 1)
                    composer.r = true
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.m0()
                    }
                    // Every map property is written on each pass through its own setter slot, in a
                    // fixed order. Slot numbers 0 to 21 are each used exactly once.
                    t_2.L(composer, MapSetters.DENSITY, density)
                    t_2.L(composer, MapSetters.DIRECTION, direction)
                    val description = mapState.description.value as String?
                    t_2.L(composer, MapSetters.DESCRIPTION, description)
                    val padding = mapState.contentPadding.value as EdgeValues?
                    t_2.L(composer, MapSetter(map, 16), padding)
                    if (mapState.locationSource.value != null) {
                        throw ClassCastException()
                    }
                    // Slots 0 and 17 always receive null and slots 18 to 21 always receive false.
                    // Only the remaining slots follow mapState.
                    t_2.I(composer, MapSetter(map, 17), null)
                    mapState.properties().javaClass
                    val off = java.lang.Boolean.FALSE
                    t_2.I(composer, MapSetter(map, 18), off)
                    mapState.properties().javaClass
                    t_2.I(composer, MapSetter(map, 19), off)
                    mapState.properties().javaClass
                    t_2.I(composer, MapSetter(map, 20), off)
                    mapState.properties().javaClass
                    t_2.I(composer, MapSetter(map, 21), off)
                    mapState.properties().javaClass
                    t_2.I(composer, MapSetter(map, 0), null)
                    val mapStyle = mapState.properties().mapStyle
                    t_2.I(composer, MapSetter(map, 1), mapStyle)
                    val mapType = mapState.properties().mapType
                    t_2.I(composer, MapSetter(map, 2), mapType)
                    val maxZoom = mapState.properties().maxZoom
                    t_2.I(composer, MapSetter(map, 3), maxZoom)
                    val minZoom = mapState.properties().minZoom
                    t_2.I(composer, MapSetter(map, 4), minZoom)
                    val colorScheme = mapState.colorScheme.value as Int?
                    t_2.I(composer, MapSetter(map, 5), colorScheme)
                    val compass = mapState.uiFlags().compassEnabled
                    t_2.I(composer, MapSetter(map, 6), compass)
                    val levelPicker = mapState.uiFlags().indoorLevelPickerEnabled
                    t_2.I(composer, MapSetter(map, 7), levelPicker)
                    val toolbar = mapState.uiFlags().mapToolbarEnabled
                    t_2.I(composer, MapSetter(map, 8), toolbar)
                    val locationButton = mapState.uiFlags().myLocationButtonEnabled
                    t_2.I(composer, MapSetter(map, 9), locationButton)
                    val rotation = mapState.uiFlags().rotationGesturesEnabled
                    t_2.I(composer, MapSetter(map, 10), rotation)
                    val scroll = mapState.uiFlags().scrollGesturesEnabled
                    t_2.I(composer, MapSetter(map, 11), scroll)
                    val scrollDuringGesture = mapState.uiFlags().scrollGesturesDuringRotateOrZoomEnabled
                    t_2.I(composer, MapSetter(map, 12), scrollDuringGesture)
                    val tilt = mapState.uiFlags().tiltGesturesEnabled
                    t_2.I(composer, MapSetter(map, 13), tilt)
                    val zoomControls = mapState.uiFlags().zoomControlsEnabled
                    t_2.I(composer, MapSetter(map, 14), zoomControls)
                    val zoomGestures = mapState.uiFlags().zoomGesturesEnabled
                    t_2.I(composer, MapSetter(map, 15), zoomGestures)
                    // The camera snapshot is written after all properties. The same holder is read
                    // again below to provide CameraLocals to content.
                    val camera = cameraHolder.value as CameraSnapshot?
                    t_2.L(composer, MapSetters.CAMERA, camera)
                    composer.p(true)
                    composer.p(false)
                    MapExtras.showFooter(0, composer)
                    t_2.a(CameraLocals.LOCAL.provide(cameraHolder.value as CameraSnapshot?), content, composer, 8)
                } else {
                    composer.S()
                }
                return unitValue
            }
