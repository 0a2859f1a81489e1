// Kinds of ScreenContentLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// The only file that constructs app.coroutines.ScreenContentLambda is app/network2/NetworkSettingsScreenKt.kt (kind 22,
// the restart lambda of showNetworkScreen); kinds 0 to 21, 23 to 28 and the else branch need names that exist nowhere.
package app.coroutines

import account.AccountModel
import android.app.Activity
import android.net.Uri
import animation.AnimationTarget
import billing.PurchaseModel
import blocks.ContentBlock
import callbacks.NoOpAction
import cards.Cards
import net.dalnora.app.R
import common.Common
import components.Components
import config.Environment
import devices.DeviceModel
import dialogs.Dialogs
import dimens.Spacing
import draw.Clipping
import feed.FeedItem
import feed.FeedModel
import geometry.Delta
import gestures.DragEndTask
import graphics.Shapes
import graphics.Tint
import haptics.HapticPlayer
import home.HomeModel
import input.InputValue
import interaction.FocusRequestTask
import interaction.PressInteractions
import items.ItemListModel
import items.ItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.BoxLayout
import layout.BoxScopeImpl
import layout.Padding
import layout.Sizing
import lists.Lists
import location.LocationModel
import measure.PlacementCallbacks
import navigation.Destination
import navigation.Entry
import navigation.Navigator
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.item.ItemId
import node.UiNodeSetters
import nodes.NodeUpdates
import notifications.NotificationModel
import onboarding.OnboardingModel
import overlay.OverlayState
import pages.OnboardingPages
import paging.PageState
import permissions.PermissionModel
import pointer.PointerChange
import previews.TintPreviews
import rings.RingModel
import routes.ChipoloRoutes
import routes.Routes
import screens.Screens
import sections.Sections
import selection.Handle
import selection.SelectionViews
import semantics.TestTags
import shapes.RoundedShapes
import share.ShareOption
import sharing.SharingPanels
import surface.SurfaceModifiers
import text.TextStyleSpec
import textinput.SelectionController
import app.theme2.AppColors
import app.theme2.DalnoraTypography as AppTypography
import app.theme2.AppColorLocals as ColorLocals
import app.theme2.DalnoraTypography2 as TypographyLocals
import tracking.TrackingModel
import ui.Alignments
import ui.BoxAlignment
import ui.ElementModifier
import ui.EmptyModifier
import ui.ModifierMaterializer
import upgrade.UpgradeModel
import upgrade.UpgradeOffer
import widgets.Widgets

import config.Environment

// From ScreenContentLambda (the constructor only kind 2 uses; no file calls it):
    /**
     * The marker argument is ignored and kind is always 2, matching the List, Function1 and
     * Function0 casts in that branch.
     */
    constructor(list: List<*>, onSelect: Function1<Any?, Unit>, onClose: Function0<Unit>, marker: Int) : this(list, onSelect, onClose, 2) {
        Environment.Production
    }

// From ScreenContentLambda.invoke's when (kind):
            0 -> {
                val offset = first as kotlin.jvm.internal.u_2
                val logic = second as ScrollLogic
                val node = third as ScrollingNode
                val value = composer as Float
                // Only the distance not yet sent goes out. If offset.X is 10 and value is 25, 15
                // is dispatched.
                val scrollOffset = logic.toOffset(logic.reverseIfNeeded(value - offset.X))
                val nodeLogic = node.logic
                val consumed = logic.reverseIfNeeded(logic.toFloat(nodeLogic.dispatchScroll(nodeLogic.scrollScope, scrollOffset, 1)))
                // Only what the node consumed is added back. If 12 of the 15 is consumed, offset.X
                // becomes 22, and the next call sends the 3 left plus any new movement.
                offset.X += consumed
                Unit
            }
            1 -> {
                val device = first as DeviceModel
                val account = second as AccountModel
                val onAction = third as Function1<Any?, Unit>
                val composerImpl = composer as androidx.compose.runtime.s
                Screens.DeviceScreen(device, account, onAction, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            2 -> {
                val list = first as List<*>
                Environment.Production
                val onSelect = second as Function1<Any?, Unit>
                val onClose = third as Function0<Unit>
                val composerImpl = composer as androidx.compose.runtime.s
                Lists.EntryList(list, onSelect, onClose, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            3 -> {
                val number = first as Int?
                val onChange = second as Function1<Any?, Unit>
                val modifier = third as ElementModifier
                val composerImpl = composer as androidx.compose.runtime.s
                androidx.datastore.preferences.protobuf.j1_2.l(number, onChange, modifier, composerImpl,
                    androidx.compose.runtime.t_2.M(385))
                Unit
            }
            4 -> {
                val navigator = first as Navigator
                val id = second as ItemId
                val modifier = third as ElementModifier
                val composerImpl = composer as androidx.compose.runtime.s
                Routes.ItemRoute(navigator, id, modifier, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            5 -> {
                val home = first as HomeModel
                val item = second as ItemModel
                val location = third as LocationModel
                val composerImpl = composer as androidx.compose.runtime.s
                Screens.HomeScreen(home, item, location, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            6 -> {
                val layoutState = first as LayoutState
                val option = second as ShareOption
                val otherOption = third as ShareOption
                val composerImpl = composer as androidx.compose.runtime.s
                SharingPanels.SharePanel(layoutState, option, otherOption, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            7 -> {
                val entry = first as Entry
                val pageState = second as PageState
                val content = third as ContentBlock
                val composerImpl = composer as androidx.compose.runtime.s
                Common.EntryPage(entry, pageState, content, composerImpl, androidx.compose.runtime.t_2.M(385))
                Unit
            }
            8 -> {
                val scope = first as CoroutineScope
                val target = second as AnimationTarget
                val entry = third as Entry
                val value = composer as Float
                // The launch returns at once without waiting, so the drag end runs after this call
                // has already returned Unit.
                scope.launch(block = DragEndTask(value, target, entry, null))
                Unit
            }
            9 -> {
                val notification = first as NotificationModel
                val onSelect = second as Function1<Any?, Unit>
                val onClose = third as Function0<Unit>
                val composerImpl = composer as androidx.compose.runtime.s
                Lists.NotificationList(notification, onSelect, onClose, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            10 -> {
                val navigator = first as Navigator
                val id = second as DalnoraId
                val modifier = third as ElementModifier
                val composerImpl = composer as androidx.compose.runtime.s
                ChipoloRoutes.DalnoraRoute(navigator, id, modifier, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            11 -> {
                val modifier = first as ElementModifier
                val overlayState = second as OverlayState
                val content = third as ContentBlock
                val composerImpl = composer as androidx.compose.runtime.s
                SelectionViews.OverlayView(modifier, overlayState, content, composerImpl, androidx.compose.runtime.t_2.M(385))
                Unit
            }
            12 -> {
                val upgrade = first as UpgradeModel
                val purchase = second as PurchaseModel
                val onClose = third as Function0<Unit>
                val composerImpl = composer as androidx.compose.runtime.s
                Cards.UpgradeCard(upgrade, purchase, onClose, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            13 -> {
                val onConfirm = first as Function0<Unit>
                val offer = second as UpgradeOffer
                val onClose = third as Function0<Unit>
                val composerImpl = composer as androidx.compose.runtime.s
                Dialogs.UpgradeDialog(onConfirm, offer, onClose, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            14 -> {
                val tracking = first as TrackingModel
                val itemList = second as ItemListModel
                val onClose = third as Function0<Unit>
                val composerImpl = composer as androidx.compose.runtime.s
                Sections.TrackingSection(tracking, itemList, onClose, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            15 -> {
                val onboarding = first as OnboardingModel
                val onNext = second as Function0<Unit>
                val onSkip = third as Function0<Unit>
                val composerImpl = composer as androidx.compose.runtime.s
                OnboardingPages.OnboardingPage(onboarding, onNext, onSkip, composerImpl, androidx.compose.runtime.t_2.M(7))
                Unit
            }
            16 -> {
                val activity = first as Activity
                val destination = second as Destination
                val permission = third as PermissionModel
                val composerImpl = composer as androidx.compose.runtime.s
                Screens.PermissionScreen(activity, destination, permission, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            17 -> {
                val feed = first as FeedModel
                val feedItem = second as FeedItem
                val listState = third as androidx.compose.foundation.lazy.layout.f0_2
                val composerImpl = composer as androidx.compose.runtime.s
                Cards.FeedCard(feed, feedItem, listState, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            18 -> {
                val modifier = first as ElementModifier
                val size = second as androidx.compose.runtime.a1_2
                val content = third as ContentBlock
                val composerImpl = composer as androidx.compose.runtime.s
                val changed = flags as Int
                // Bit 0 of flags, and whether the low two bits differ from 2, decide if the box is
                // emitted. Otherwise only S() runs and nothing in this block executes.
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    var onPlaced = composerImpl.M()
                    // The StateUpdater for size is created once and then reused, so onPlaced sees
                    // the same instance on every later pass.
                    if (onPlaced === empty) {
                        onPlaced = StateUpdater(size, 12)
                        composerImpl.j0(onPlaced)
                    }
                    val placedModifier = PlacementCallbacks.onPlaced(modifier, onPlaced as Function1<Any?, Unit>)
                    val measureRule = BoxLayout.measurePolicy(Alignments.topStart, true)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, placedModifier)
                    val factory = UiNodeSetters.factory
                    // c0() opens the node. When S is true it is built from factory, otherwise m0()
                    // is called. The setters below must follow, in this order, before content
                    // runs.
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.t_2.I(composerImpl, UiNodeSetters.setMeasurePolicy, measureRule)
                    androidx.compose.runtime.t_2.I(composerImpl, UiNodeSetters.setLocalMap, localMap)
                    androidx.compose.runtime.t_2.v(composerImpl, keyHash, UiNodeSetters.setKeyHash)
                    androidx.compose.runtime.t_2.E(composerImpl, UiNodeSetters.applyOnDeactivated)
                    androidx.compose.runtime.t_2.I(composerImpl, UiNodeSetters.setModifier, materialized)
                    // content runs after every setter and before p(true), inside the node just
                    // opened.
                    content.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                Unit
            }
            19 -> {
                val uri = first as Uri
                val modifier = second as ElementModifier
                val onClick = third as Function0<Unit>
                val composerImpl = composer as androidx.compose.runtime.s
                Widgets.UriImage(uri, modifier, onClick, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            20 -> {
                val id = first as DalnoraId
                val onClose = second as Function0<Unit>
                val onSelect = third as Function1<Any?, Unit>
                val composerImpl = composer as androidx.compose.runtime.s
                Dialogs.DalnoraDialog(id, onClose, onSelect, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            21 -> {
                val pending = first as androidx.compose.runtime.a1_2
                val input = second as InputValue
                val state: androidx.compose.runtime.h3_2 = third as androidx.compose.runtime.a1_2
                val composerImpl = composer as androidx.compose.runtime.s
                val changed = flags as Int
                // Same flag test as kind 18. When it fails, S() runs and no input is emitted.
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    var interactionsValue = composerImpl.M()
                    if (interactionsValue === empty) {
                        // One PressInteractions instance is kept and passed to both the pressable
                        // wrapper and TextInput, so both see the same presses.
                        interactionsValue = PressInteractions()
                        composerImpl.j0(interactionsValue)
                    }
                    val interactions = interactionsValue as PressInteractions
                    val key = true
                    // The focus task is rebuilt when f(pending) reports true or nothing is stored
                    // yet. Otherwise the stored task is reused, and key stays constant.
                    val pendingChanged = composerImpl.f(pending)
                    var effect = composerImpl.M()
                    if (pendingChanged || effect === empty) {
                        effect = FocusRequestTask(interactions, pending, null, 2)
                        composerImpl.j0(effect)
                    }
                    androidx.compose.runtime.t_2.f(composerImpl, effect as Function2<Any?, Any?, Any?>, key)
                    val baseStyle = (composerImpl.j(TypographyLocals.localTypography) as AppTypography).inputStyle
                    val color: Long
                    // A non-null Long in state selects the accent color and null selects muted.
                    // Each branch uses its own Y key, so the two groups stay distinct.
                    if ((state.value as Long?) != null) {
                        composerImpl.Y(-1219755062)
                        color = (composerImpl.j(ColorLocals.localColors) as AppColors).accent
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(-1219676694)
                        color = (composerImpl.j(ColorLocals.localColors) as AppColors).muted
                        composerImpl.p(false)
                    }
                    val style = TextStyleSpec.copy(baseStyle, color, 0L, null, null, 0L, 0L, null, 0, 16777214)
                    val title = Common.localizedString(R.string.BririRen_AgeRequirement_InputTitle, composerImpl)
                    // The input spans the full width and is clipped to a radius of 8 before the
                    // press handling is added.
                    val clipped = Clipping.clip(Sizing.fullWidth, RoundedShapes.rounded(8))
                    val border = ColorLocals.borderColor(composerImpl.j(ColorLocals.localColors) as AppColors)
                    var onClick = composerImpl.M()
                    if (onClick === empty) {
                        // The no-op click is created once and stored, so the pressable gets the
                        // same instance on every pass.
                        onClick = NoOpAction(4)
                        composerImpl.j0(onClick)
                    }
                    Components.TextInput(input, Padding.padding(Widgets.pressable(clipped, onClick as Function0<Unit>, false, border, 0.0f, interactions, 58), 0.0f, Spacing.small, 1),
                        false, null, style, null, null, null, interactions, null, false, null, title, null, null, 0L, 0L, 0L,
                        null, null, 0L, null, 0L, null, 0.0f, 0.0f, 0L, 0L, 0L, null, null, 0L, 0L, 0L, 0.0f,
                        composerImpl, 805306752, 0, 0, 2147450328, 255)
                } else {
                    composerImpl.S()
                }
                Unit
            }
            // (kind 22 stays in ScreenContentLambda)
            23 -> {
                val onConfirm = first as Function0<Unit>
                val onClose = second as Function0<Unit>
                val ring = third as RingModel
                val composerImpl = composer as androidx.compose.runtime.s
                Routes.RingRoute(onConfirm, onClose, ring, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            24 -> {
                val total = first as kotlin.jvm.internal.w_2
                val controller = second as SelectionController
                val start = third as kotlin.jvm.internal.w_2
                val change = composer as PointerChange
                val drag = flags as Delta
                // Drag deltas add up across calls. If total holds (5, 0) and the drag is (3, 0),
                // total becomes (8, 0).
                total.X = Delta.plus(total.X, drag.packed)
                val position = total.X
                // The cursor handle moves to the fixed start plus the running total, here start +
                // (8, 0).
                controller.updateHandle(Handle.Cursor, Delta.plus(start.X, position))
                // The change is consumed, and haptics run, only when the current position is
                // inside. Otherwise the pointer change stays unconsumed.
                if (controller.isInside(controller.currentPosition())) {
                    change.consume()
                    val haptics: HapticPlayer? = controller.haptics
                    // Haptics are optional, so a null player simply skips the feedback.
                    if (haptics != null) {
                        haptics.perform(9)
                    }
                }
                Unit
            }
            25 -> {
                val modifier = first as ElementModifier
                val tint = second as Tint
                val otherTint = third as Tint
                val composerImpl = composer as androidx.compose.runtime.s
                TintPreviews.TintPreview(modifier, tint, otherTint, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            26 -> {
                val lifecycle = first as androidx.lifecycle.s
                val owner = second as androidx.lifecycle.a0_2
                val onClose = third as Function0<Unit>
                val composerImpl = composer as androidx.compose.runtime.s
                Routes.LifecycleRoute(lifecycle, owner, onClose, composerImpl, androidx.compose.runtime.t_2.M(7))
                Unit
            }
            27 -> {
                val modifier = first as ElementModifier
                val onDismiss = second as Function0<Unit>
                val content = third as ContentBlock
                val composerImpl = composer as androidx.compose.runtime.s
                val changed = flags as Int
                // Same flag test as kind 18. When it fails, S() runs and neither box is emitted.
                if (composerImpl.P(changed and 1, (changed and 3) != 2)) {
                    // The outer box is held between 280 and 420 wide, and a tap on it runs
                    // onDismiss.
                    val outerModifier = SurfaceModifiers.clickable(Sizing.widthIn(modifier, 280, 420), null, null, false, null, onDismiss, 28)
                    val alignment: BoxAlignment = Alignments.topStart
                    // Both boxes share this top-start alignment and the same factory and setters.
                    val outerPolicy = BoxLayout.measurePolicy(alignment, false)
                    val outerKeyHash = composerImpl.T.hashCode()
                    val outerLocalMap = composerImpl.l()
                    val outerMaterialized = ModifierMaterializer.materialize(composerImpl, outerModifier)
                    val factory = UiNodeSetters.factory
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.m0()
                    }
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    androidx.compose.runtime.t_2.I(composerImpl, setMeasurePolicy, outerPolicy)
                    val setLocalMap = UiNodeSetters.setLocalMap
                    androidx.compose.runtime.t_2.I(composerImpl, setLocalMap, outerLocalMap)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    androidx.compose.runtime.t_2.v(composerImpl, outerKeyHash, setKeyHash)
                    val applyOnDeactivated = UiNodeSetters.applyOnDeactivated
                    androidx.compose.runtime.t_2.E(composerImpl, applyOnDeactivated)
                    val setModifier = UiNodeSetters.setModifier
                    androidx.compose.runtime.t_2.I(composerImpl, setModifier, outerMaterialized)
                    // The dialog surface carries "DialogTestTag", padding 32, a shadow, a clip
                    // with radius 15 and the surface color as background.
                    val dialogModifier = SurfaceModifiers.background(Clipping.clip(Clipping.shadow(Padding.paddingAll(TestTags.testTag(EmptyModifier.instance, "DialogTestTag"), 32), 8,
                        null, 30), RoundedShapes.rounded(15)), (composerImpl.j(ColorLocals.localColors) as AppColors).surface, Shapes.rectangle)
                    // The inner surface gets its own stored no-op click rather than onDismiss.
                    var innerClick = composerImpl.M()
                    if (innerClick === empty) {
                        innerClick = NoOpAction(4)
                        composerImpl.j0(innerClick)
                    }
                    val innerModifier = SurfaceModifiers.clickable(dialogModifier, null, null, false, null, innerClick as Function0<Unit>, 28)
                    val innerPolicy = BoxLayout.measurePolicy(alignment, false)
                    val innerKeyHash = composerImpl.T.hashCode()
                    val innerLocalMap = composerImpl.l()
                    val innerMaterialized = ModifierMaterializer.materialize(composerImpl, innerModifier)
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.t_2.I(composerImpl, setMeasurePolicy, innerPolicy)
                    androidx.compose.runtime.t_2.I(composerImpl, setLocalMap, innerLocalMap)
                    // This helper does the same key-hash and deactivation steps as the outer node,
                    // in one call.
                    NodeUpdates.setKeyAndDeactivate(innerKeyHash, composerImpl, setKeyHash, composerImpl, applyOnDeactivated)
                    androidx.compose.runtime.t_2.I(composerImpl, setModifier, innerMaterialized)
                    content.render(BoxScopeImpl.instance, composerImpl, 6)
                    // Two p(true) calls match the two c0() calls above, closing the inner box
                    // first and then the outer one.
                    composerImpl.p(true)
                    composerImpl.p(true)
                } else {
                    composerImpl.S()
                }
                Unit
            }
            28 -> {
                val label = first as String
                val onClick = second as Function0<Unit>
                val modifier = third as ElementModifier
                val composerImpl = composer as androidx.compose.runtime.s
                Components.ActionLink(label, onClick, modifier, composerImpl, androidx.compose.runtime.t_2.M(1))
                Unit
            }
            else -> {
                // Every kind not matched above, including 29 and negative values, ends up here and
                // expects two Strings.
                val label = first as String
                val value = second as String
                val modifier = third as ElementModifier
                val composerImpl = composer as androidx.compose.runtime.s
                Components.LabeledValue(label, value, modifier, composerImpl, androidx.compose.runtime.t_2.M(385))
                Unit
            }
