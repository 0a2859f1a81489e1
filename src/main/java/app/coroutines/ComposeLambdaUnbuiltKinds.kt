// Kinds of ComposeLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/coroutines/ComposeLambda.kt: ids 3, 5-12, 14-27 and the else branch (program composables' restart
// lambdas and the alert banner). Id 27 is built only in ContentComposable.java, which itself no file constructs.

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

// ---- Moved from ComposeLambda.kt (lines 119-121): locals only the moved branches read: kind (else branch), nullValue (26), falseValue (27).
        var kind: StatusKind? = null
        val nullValue: Any? = null
        val falseValue = false

// ---- Moved from ComposeLambda.kt (lines 194-205): branch 3 (ContentBlock in a lazy-layout scope).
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

// ---- Moved from ComposeLambda.kt (lines 227-294): branches 5-12 (restart lambdas of ScreenViews.show, NotificationPanel.render, ClassifierRouter.render, b_2.b, Widgets.showSelection, b_2.f, SharingActivity.renderContent, Widgets.showPanel).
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

// ---- Moved from ComposeLambda.kt (lines 406-553): branches 14-26 (restart lambdas of MapExtras.showOverlay, j1_2.j, CommonViews.showCard, AddDalnoraActivity/MessageCenterActivity/FirmwareUpdateActivity/OnboardingActivity.renderContent, j1_2.i, Dialogs.show, InfoViews.show, ScreenFrame.render, ButtonViews.show; 26: ConnectivityRoute redirect).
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

// ---- Moved from ComposeLambda.kt (lines 554-599): branch 27 (saved-location name editor). Its one constructor call is in net/dalnora/app/ui/savedlocations/addedit/ContentComposable.java, which no file constructs: SavedLocationNameFragment now composes NameTextField in its own setContent block. SavedLocationEditScreen, InputFieldState, EventLambda, FocusHandle, Locals.FOCUS and renderEditor exist nowhere.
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

// ---- Moved from ComposeLambda.kt (lines 608-702): else branch (alert banner over AlertModel/MessageAlert/StatusKind/Banners); no file builds an id outside 0-28.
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

// ---- Moved unchanged from ComposeLambda.kt: id 28, built only in com/bumptech/glide/d_2.b, which moved to
// d_2UnbuiltKinds.kt (its callers are ComposableRoutes cases no file constructs), with the imports only it used.
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import com.bumptech.glide.d_2
import app.dalnora.pairing.DispatchCallable as ActionHandler
        when (id) {
            28 -> {
                val model = c1 as ActionHandler?
                val callback = c2 as () -> Unit
                val composer = arg1 as s
                (arg2 as Int)
                d_2.b(model, callback, composer, t_2.M(1))
                return unitValue
            }
        }
