package app.coroutines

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

// Several two-argument lambdas share this class; id selects the body to run.
class ComposeLambda(
    val id: Int,
    val capture1: Any?,
    val capture2: Any?
) : BinaryFunction<Any?, Any?, Any?> {

    /**
     * marker is dropped. This constructor takes the captures first and id last, unlike the primary
     * constructor, which takes id first.
     */
    constructor(capture1: Any?, capture2: Any?, marker: Int, id: Int) : this(id, capture1, capture2)

    /**
     * Each branch casts its captures and arguments to fixed types, so an id paired with the wrong
     * captures throws ClassCastException. Any id outside 0 to 28, including a negative one, runs
     * the alert branch. Every branch returns Unit except 2, which returns the measure result.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {

        // Remembered values in branches 1, 13 and 27 are rebuilt whenever their inputs changed or
        // the slot read back equals this value. They are then stored again with j0.
        val emptyValue = n_2.a
        var kind: StatusKind? = null
        val nullValue: Any? = null
        val falseValue = false
        val unitValue = Unit
        val c2 = capture2
        val c1 = capture1

        when (id) {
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
            3 -> {
                val content = c1 as ContentBlock
                val scope = c2 as f1_2
                val composer = arg1 as s
                val intValue = arg2 as Int
                if (composer.P(intValue and 1, intValue and 3 != 2)) {
                    content.render(scope, composer, 0)
                } else {
                    composer.S()
                }
                return unitValue
            }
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
            5 -> {
                val entry = c1 as RouteEntry
                val screenState = c2 as ScreenState
                // arg2 is cast only so a non-Int fails at once. Its value is not passed on, and
                // the flag argument comes from t_2.M(1). The other single-call branches follow the
                // same pattern, with 49 in branch 7 and 7 in branch 24.
                val composer = arg1 as s
                (arg2 as Int)
                ScreenViews.show(entry, screenState, composer, t_2.M(1))
                return unitValue
            }
            6 -> {
                val panel = c1 as NotificationPanel
                val message = c2 as v_2
                val composer = arg1 as s
                (arg2 as Int)
                panel.render(message, composer, t_2.M(1))
                return unitValue
            }
            7 -> {
                val item = c1 as ItemState
                val content = c2 as ContentBlock
                val composer = arg1 as s
                (arg2 as Int)
                ClassifierRouter.render(item, content, composer, t_2.M(49))
                return unitValue
            }
            8 -> {
                val panelState = c1 as PanelState
                val routeLambda = c2 as RouteLambda
                val composer = arg1 as s
                (arg2 as Int)
                b_2.b(panelState, routeLambda, composer, t_2.M(1))
                return unitValue
            }
            9 -> {
                val selection = c1 as SelectionState
                val onSelect = c2 as UnaryFunction<Any?, Any?>
                val composer = arg1 as s
                (arg2 as Int)
                Widgets.showSelection(selection, onSelect, composer, t_2.M(1))
                return unitValue
            }
            10 -> {
                val callback = c1 as NullaryFunction
                val device = c2 as DeviceModel
                val composer = arg1 as s
                (arg2 as Int)
                b_2.f(callback, device, composer, t_2.M(1))
                return unitValue
            }
            11 -> {
                val activity = c1 as SharingActivity
                val host = c2 as RouteHost
                val composer = arg1 as s
                (arg2 as Int)
                SharingActivity.DEFAULT_INDEX
                activity.renderContent(host, composer, t_2.M(1))
                return unitValue
            }
            12 -> {
                val actions = c1 as PanelActions
                val panelState = c2 as PanelState
                val composer = arg1 as s
                (arg2 as Int)
                Widgets.showPanel(actions, panelState, composer, t_2.M(1))
                return unitValue
            }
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
            14 -> {
                val sheetState = c1 as SheetState
                val callback = c2 as NullaryFunction
                val composer = arg1 as s
                (arg2 as Int)
                MapExtras.showOverlay(sheetState, callback, composer, t_2.M(1))
                return unitValue
            }
            15 -> {
                val list = c1 as List<*>
                val collection = c2 as Collection<*>
                val composer = arg1 as s
                (arg2 as Int)
                j1_2.j(list, collection, composer, t_2.M(1))
                return unitValue
            }
            16 -> {
                val card = c1 as CardState
                val content = c2 as ContentBlock
                val composer = arg1 as s
                (arg2 as Int)
                CommonViews.showCard(card, content, composer, t_2.M(1))
                return unitValue
            }
            17 -> {
                val activity = c1 as AddDalnoraActivity
                val host = c2 as RouteHost
                val composer = arg1 as s
                (arg2 as Int)
                AddDalnoraActivity.DEFAULT_VALUE
                activity.renderContent(host, composer, t_2.M(1))
                return unitValue
            }
            18 -> {
                val device = c1 as DeviceModel
                val history = c2 as HistoryState
                val composer = arg1 as s
                (arg2 as Int)
                j1_2.i(device, history, composer, t_2.M(1))
                return unitValue
            }
            19 -> {
                val activity = c1 as MessageCenterActivity
                val host = c2 as RouteHost
                val composer = arg1 as s
                (arg2 as Int)
                MessageCenterActivity.DEFAULT_FLAGS
                activity.renderContent(host, composer, t_2.M(1))
                return unitValue
            }
            20 -> {
                val search = c1 as SearchState
                val callback = c2 as NullaryFunction
                val composer = arg1 as s
                (arg2 as Int)
                Dialogs.show(search, callback, composer, t_2.M(1))
                return unitValue
            }
            21 -> {
                val info = c1 as InfoState
                val actions = c2 as InfoActions
                val composer = arg1 as s
                (arg2 as Int)
                InfoViews.show(info, actions, composer, t_2.M(1))
                return unitValue
            }
            22 -> {
                val activity = c1 as FirmwareUpdateActivity
                val host = c2 as RouteHost
                val composer = arg1 as s
                (arg2 as Int)
                FirmwareUpdateActivity.initialFlag
                activity.renderContent(host, composer, t_2.M(1))
                return unitValue
            }
            23 -> {
                val activity = c1 as OnboardingActivity
                val host = c2 as RouteHost
                val composer = arg1 as s
                (arg2 as Int)
                OnboardingActivity.DEFAULT_FLAGS
                activity.renderContent(host, composer, t_2.M(1))
                return unitValue
            }
            24 -> {
                val frame = c1 as ScreenFrame
                val content = c2 as ContentBlock
                val composer = arg1 as s
                (arg2 as Int)
                frame.render(content, composer, t_2.M(7))
                return unitValue
            }
            25 -> {
                val first = c1 as EventLambda
                val second = c2 as EventLambda
                val composer = arg1 as s
                (arg2 as Int)
                ButtonViews.show(first, second, composer, t_2.M(1))
                return unitValue
            }
            26 -> {
                val context = c1 as Context
                val controller = c2 as RouteController
                val scope = arg1 as RouteController
                val destination = arg2 as RouteDestination
                // A null route string falls through to the final return, so it never navigates.
                val destinationRoute = destination.descriptor.route as String?
                if (destinationRoute != null) {
                    val routePrefix = kotlin.jvm.internal.y_2.a(ConnectivityRoute::class.java).c()!!
                    // Only destinations whose route text starts with the ConnectivityRoute prefix
                    // are redirected. Every other destination returns Unit without navigating.
                    if (TextMatching.hasPrefix(destinationRoute, routePrefix, false)) {
                        val route = RouteResolver.connectivityRoute(context)
                        // Leaving this block with return@l1 leads to navigation. Returning Unit
                        // from inside it suppresses navigation. An ItemRoute target whose
                        // destination x3_2.x accepts as ItemRoute never reaches the class check
                        // further down.
                        run l1@ {
                            if (route is ItemRoute) {
                                val defaultId = RouteDestination.DEFAULT_ID
                                if (x3_2.x(destination, kotlin.jvm.internal.y_2.a(ItemRoute::class.java))) {
                                    // With an empty back stack, current is null and the shown id
                                    // is taken as null. Navigation is then skipped only if
                                    // route.id is also null.
                                    val record = controller.backStack.current()
                                    val current = if (record != null) c_2.F(
                                        record,
                                        kotlin.jvm.internal.y_2.a(ItemRoute::class.java)
                                    ) as ItemRoute? else null
                                    // Navigate again only when the shown item differs from the target.
                                    if ((current?.id ?: nullValue) != route.id)
                                        return@l1
                                    return unitValue
                                }
                            }
                            val defaultId = RouteDestination.DEFAULT_ID
                            // For any other route, nothing is navigated when x3_2.x accepts the
                            // destination for the resolved route's class.
                            if (x3_2.x(destination, kotlin.jvm.internal.y_2.a(route.javaClass))) {
                                return unitValue
                            }
                        }
                        // Reached only when none of the checks above returned early.
                        scope.navigate(RouteLambda(controller, 4), route)
                    }
                }
                return unitValue
            }
            27 -> {
                val screen = c1 as SavedLocationEditScreen
                val fieldState = c2 as InputFieldState
                val composer = arg1 as s
                val intValue = arg2 as Int
                val logger = SavedLocationEditScreen.logger
                if (composer.P(
                        intValue and 1,
                        if (intValue and 3 != 2) true else falseValue
                    )) {
                    // The focus handle is read as nullable and captured as is by the focus
                    // callback.
                    val focus = composer.j(Locals.FOCUS) as FocusHandle?
                    val nameState = screen.savedLocationNameTextFieldState
                    val sequence = nameState.snapshot().text
                    // textEffect depends only on screen, so a new TaskLambda is built only for a
                    // new screen. The current text sequence is passed alongside it to t_2.f.
                    val changed = composer.h(screen)
                    var textEffect = composer.M()
                    if (changed || textEffect == emptyValue) {
                        textEffect = TaskLambda(screen, null, 9)
                        composer.j0(textEffect)
                    }
                    t_2.f(composer, textEffect as BinaryFunction<Any?, Any?, Any?>, sequence)
                    // focusCallback is rebuilt when screen or the focus handle changes.
                    // fieldCallback is rebuilt when fieldState or screen changes. A lambda that
                    // captures a new value needs that value added to its check.
                    val focusChanged = composer.h(screen) or composer.h(focus)
                    var focusCallback = composer.M()
                    if (focusChanged || focusCallback == emptyValue) {
                        focusCallback = EventLambda(24, screen, focus)
                        composer.j0(focusCallback)
                    }
                    val onFocusAction = focusCallback as NullaryFunction
                    val fieldChanged = composer.f(fieldState) or composer.h(screen)
                    var fieldCallback = composer.M()
                    if (fieldChanged || fieldCallback == emptyValue) {
                        fieldCallback = EventLambda(25, fieldState, screen)
                        composer.j0(fieldCallback)
                    }
                    screen.renderEditor(fieldState, onFocusAction, fieldCallback as NullaryFunction, composer, 0)
                } else {
                    composer.S()
                }
                return unitValue
            }
            28 -> {
                val model = c1 as ContentModel
                val callback = c2 as NullaryFunction
                val composer = arg1 as s
                (arg2 as Int)
                d_2.b(model, callback, composer, t_2.M(1))
                return unitValue
            }
            else -> {
                val alert = c1 as AlertModel
                val insets = c2 as InsetSpec
                val composer = arg1 as s
                val intValue = arg2 as Int
                if (composer.P(intValue and 1, intValue and 3 != 2)) {
                    val content = alert.content
                    // Content that is not a MessageAlert renders nothing. Its path still runs
                    // Y(1796648384) and a matching p(false).
                    val message = if (content is MessageAlert) content else null
                    if (message != null) {
                        val titleId = message.titleId
                        composer.Y(1794941648)
                        // The animation is remembered before the branch so its frame drives the
                        // inset padding in every arm.
                        val animation = CommonViews.rememberAnimation(composer)
                        val status = message.status
                        val kinded = if (status is KindedStatus) status else null
                        // kind stays null unless the status is a KindedStatus. A null kind selects
                        // the standard banner in the else arm.
                        if (kinded != null) {
                            kind = kinded.kind
                        }
                        val modifierBase = EmptyChain.INSTANCE
                        // Only DETAILED shows message.messageId. The other arms show just the
                        // title, or no text for ICON_ONLY. The outer p(false) after this when
                        // closes Y(1794941648).
                        when (kind) {
                            StatusKind.COMPACT -> {
                                composer.Y(-1466112665)
                                Banners.compactBanner(
                                    0,
                                    TextResources.text(titleId),
                                    composer,
                                    Modifiers.combine(
                                        modifierBase,
                                        InsetTools.padded(insets, animation.frame.intValue, composer)
                                    ),
                                    animation
                                )
                                composer.p(false)
                            }
                            StatusKind.ICON_ONLY -> {
                                composer.Y(1795521038)
                                Banners.iconBanner(
                                    animation,
                                    Modifiers.combine(
                                        modifierBase,
                                        InsetTools.padded(insets, animation.frame.intValue, composer)
                                    ),
                                    composer,
                                    0
                                )
                                composer.p(false)
                            }
                            StatusKind.DETAILED -> {
                                composer.Y(-1466089396)
                                Banners.detailedBanner(
                                    0,
                                    TextResources.text(titleId),
                                    TextResources.text(message.messageId),
                                    composer,
                                    Modifiers.combine(
                                        modifierBase,
                                        InsetTools.padded(insets, animation.frame.intValue, composer)
                                    ),
                                    animation
                                )
                                composer.p(false)
                            }
                            else -> {
                                composer.Y(-1466075066)
                                Banners.standardBanner(
                                    0,
                                    TextResources.text(titleId),
                                    composer,
                                    Modifiers.combine(
                                        modifierBase,
                                        InsetTools.padded(insets, animation.frame.intValue, composer)
                                    ),
                                    animation
                                )
                                composer.p(false)
                            }
                        }
                        composer.p(false)
                    } else {
                        composer.Y(1796648384)
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
                return unitValue
            }
        }
    }
}
