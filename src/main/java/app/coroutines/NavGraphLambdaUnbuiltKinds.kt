// Kinds of NavGraphLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// No file constructs app.coroutines.NavGraphLambda (app/config2/ComposableRoutes.kt only casts a captured value to it), so
// every caseIndex (0 to 8 and the text-input-session else branch) is unbuilt; they need names that exist nowhere.
package app.coroutines

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.internal.measurement.b5_2
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round
import kotlin.reflect.KClass
import account.AccountScreens
import actions.ActivityAction
import actions.ContextAction
import actions.NavigationAction
import addproduct.AddProductState
import autostart.AutostartContent
import backstack.BackStackOwner
import callbacks.StateCallback
import composelambda.TrackedComposableLambda
import concurrency.TaskLaunching
import concurrency.TaskScope
import contracts.ResultContract
import deltas.DeltaSource
import destinations.GraphDestinations
import dialogs.ContextDialogAction
import dialogs.DialogController
import drawing.CursorDrawScope
import drawing.NodeLocals
import execution.ExecutionContext
import findhub.CompatibleProductRoute
import app.ui.func.UnaryFunction
import geometry.BoundsRect
import graphics.CursorBrush
import info.InfoScreens
import lines.LineDrawing
import linking.ProductLinkingInformationExtractor
import linkscreens.LinkingScreens
import login.LoginManager
import net.dalnora.app.ui.add.SelectedProductInfo
import net.dalnora.domain.dalnora.DalnoraId
import pager.PageState
import paging.PageScrollTask
import paging.PagingDimensions
import permissions.AutostartPermissionRoute
import permissions.PermissionsIntroRoute
import platform.InputService
import platform.LocalKeys
import products.ProductLinkService
import productsetup.ProductLinkTask
import productsetup.ProductRoute
import app.lifecycle.ResultRegistry
import results.LauncherHolder
import results.ResultHost
import routing.BackStackItem
import routing.HostRouteController
import routing.RouteController
import routing.RouteGraphBuilder
import rows.RowsState
import screens.ScreenContent
import start.ActivityScreenRoute
import text.NavigationOptionsBuilder
import text.SelectionDefaults
import textfield.CursorAnimationState
import textfield.NodeHolder
import androidx.compose.ui.text.input.TextInputSession
import textvalue.KeyboardSettings
import textinput.OffsetTranslator
import textvalue.TextFieldContent
import widgets.CursorDefaults
import widgets.NavigationOptions
import widgets.TextLayoutHolder

import android.os.Bundle
import backstack.BackStackOwner

// From NavGraphLambda (the typed constructor only caseIndex 5 uses):
    /**
     * Typed form used only for the back stack body. It fixes caseIndex to 5.
     */
    constructor(
        capturedFifth: Ref.BooleanRef,
        capturedFirst: ArrayList<*>,
        capturedSecond: Ref.IntRef,
        capturedThird: BackStackOwner,
        capturedFourth: Bundle,
    ) {
        this.caseIndex = 5
        this.capturedFifth = capturedFifth
        this.capturedFirst = capturedFirst
        this.capturedSecond = capturedSecond
        this.capturedThird = capturedThird
        this.capturedFourth = capturedFourth
    }


// From NavGraphLambda.invoke's when (caseIndex):
            0 -> {
                val controller = capturedFirst as DeltaTracker
                val result = capturedSecond as Ref.ObjectRef<Any?>
                val newOffset = capturedThird as Ref.FloatRef
                val anchoredDraggableState = capturedFourth as OffsetConverter
                val consumed = capturedFifth as Ref.BooleanRef
                val floatValue = p1 as Float
                // The refs are only updated when a delta is available, and the return value tells
                // the caller whether one was.
                val delta = DeltaTracker.nextDelta(controller.source as DeltaSource)
                if (delta != null) {
                    controller.consume(delta)
                    val merged = (result.element as Delta).plus(delta)
                    result.element = merged
                    newOffset.element = anchoredDraggableState.toOffset(anchoredDraggableState.convert(merged.amount))
                    // Stays false when the new offset differs from the incoming value by an amount
                    // FloatChecks treats as near zero.
                    consumed.element = !FloatChecks.isNearZero(newOffset.element - floatValue)
                }
                return delta != null
            }

            1 -> {
                val scope = capturedFirst as TaskScope
                val blsTermsAndConditionsShown = capturedSecond as MutableState<Any?>
                val provisioningPageState = capturedThird as PageState
                val context = capturedFourth as ExecutionContext
                val swipeableRowsState = capturedFifth as RowsState
                val pageIndex = p1 as Int
                val spacing = PagingDimensions.spacing
                // The flag is flipped before the page scroll is launched. The stored value must be
                // a Boolean or the cast throws.
                blsTermsAndConditionsShown.value = !(blsTermsAndConditionsShown.value as Boolean)
                TaskLaunching.launchDefault(
                    scope,
                    null,
                    null,
                    PageScrollTask(provisioningPageState, pageIndex, context, swipeableRowsState, null, 0),
                    3
                )
                return Unit
            }

            2 -> {
                val activity = capturedFirst as LauncherHolder
                val viewModel = capturedSecond as ResultRegistry
                val connectionPath = capturedThird as String
                val loadingDialogState = capturedFourth as ResultContract
                val loadingState = capturedFifth as MutableState<Any?>
                val effectScope = p1 as androidx.compose.runtime.j0
                // The registration result is kept on the holder, and the returned object is built
                // from that same holder.
                activity.launcher =
                    viewModel.register(connectionPath, loadingDialogState, StateCallback(loadingState, 27))
                return androidx.compose.foundation.lazy.layout.x_2(activity, 5)
            }

            3 -> {
                val loadingState = capturedFirst as AddProductState
                val isOptimizationDialogShown: State<Any?> = capturedSecond as MutableState<Any?>
                val swipeableRowsState: RouteController = capturedThird as HostRouteController
                val selectedProductInfo = capturedFourth as MutableState<Any?>
                val showWarrantySupportDialog = capturedFifth as MutableState<Any?>
                val productInfo = p1 as SelectedProductInfo
                // The selection is stored first and then read back from state, so the check and
                // the route below both see this product.
                selectedProductInfo.value = productInfo
                showWarrantySupportDialog.value = false
                // The result of this check alone picks the destination: the compatible product
                // route when it holds, the plain product route otherwise.
                if (b5_2.f(
                        loadingState,
                        (selectedProductInfo.value as SelectedProductInfo).isProductFindHubCompatible,
                        false,
                        isOptimizationDialogShown.value as Boolean
                    )
                ) {
                    val value = selectedProductInfo.value as SelectedProductInfo
                    val navigationOptions = NavigationOptions(6)
                    swipeableRowsState.navigate(navigationOptions, CompatibleProductRoute(value))
                } else {
                    val value = selectedProductInfo.value as SelectedProductInfo
                    val productRoute = ProductRoute(value)
                    swipeableRowsState.navigate(NavigationOptionsBuilder(9), productRoute)
                }
                return Unit
            }

            4 -> {
                val scope = capturedFirst as TaskScope
                val service = capturedSecond as ProductLinkService
                val swipeableRowsState = capturedThird as HostRouteController
                val addBleDialogShown = capturedFourth as MutableState<Any?>
                val loadingState = capturedFifth as AddProductState
                val dalnoraId = p1 as DalnoraId
                // Linking runs as a launched task in the scope. This call returns without waiting
                // for it.
                TaskLaunching.launchDefault(
                    scope,
                    null,
                    null,
                    ProductLinkTask(service, dalnoraId, swipeableRowsState, addBleDialogShown, loadingState, null, 0),
                    3
                )
                return Unit
            }

            5 -> {
                val isFollowedByNestedGraph = capturedFifth as Ref.BooleanRef
                val transitionsInProgress = capturedFirst as ArrayList<Any?>
                val nestedGraphsToSave = capturedSecond as Ref.IntRef
                val navigatorState = capturedThird as BackStackOwner
                val outgoingSavedState = capturedFourth as Bundle
                val firstEntry = p1 as BackStackItem
                // Set on every call, even when the entry is not in the list.
                isFollowedByNestedGraph.element = true
                // Entries from the last handled index up to this one go along with it
                val lastEntry = when (val indexOfEntry = transitionsInProgress.indexOf(firstEntry)) {
                    -1 -> emptyList<Any?>()
                    else -> {
                        // subList needs the saved start to be at most indexOfEntry, so entries
                        // must arrive in list order. For example, with list [A, B, C] and start 0,
                        // entry B yields [A, B] and moves the start to 2; then C yields [C] and
                        // moves it to 3.
                        val subList = transitionsInProgress.subList(
                            nestedGraphsToSave.element, indexOfEntry + 1
                        )
                        // The start is only advanced when the entry is found. A missing entry gets
                        // an empty list and leaves the start unchanged.
                        nestedGraphsToSave.element = indexOfEntry + 1
                        subList
                    }
                }
                navigatorState.addEntry(firstEntry.destination, outgoingSavedState, firstEntry, lastEntry)
                return Unit
            }

            6 -> {
                val navController = capturedFirst as HostRouteController
                val nfcProductHandler = capturedSecond as ProductLinkingInformationExtractor
                val mainActivity = capturedThird as Activity
                val loginManager = capturedFourth as LoginManager
                val context = capturedFifth as Context
                val graphBuilder = p1 as RouteGraphBuilder
                val activityAction = ActivityAction(mainActivity, 0)
                val navigationAction = NavigationAction(navController, 0)
                val screenContent = ScreenContent(activityAction, navigationAction, 7)
                val content = TrackedComposableLambda(-1313923251, true, screenContent)
                // The start activity screen is added first, then the account, linking and info
                // screens. Every back action among them is popBackStack.
                GraphDestinations.addScreen(
                    graphBuilder,
                    ActivityScreenRoute::class,
                    emptyMap<Any?, Any?>(),
                    emptyList<Any?>(),
                    null,
                    null,
                    null,
                    null,
                    content
                )
                AccountScreens.register(
                    graphBuilder,
                    navController::popBackStack,
                    navController::popBackStack,
                    ContextAction(loginManager, context, 1)
                )
                LinkingScreens.register(
                    graphBuilder,
                    nfcProductHandler,
                    ContextDialogAction(context, 8),
                    ContextDialogAction(context, 7),
                    navController::popBackStack,
                    navController::popBackStack
                )
                InfoScreens.register(
                    graphBuilder,
                    ContextAction(loginManager, context, 0),
                    navController::popBackStack
                )
                return Unit
            }

            7 -> {
                val baseDrawParams = capturedFirst as CursorAnimationState
                val canvasStyle = capturedSecond as OffsetTranslator
                val textFieldContent = capturedThird as TextFieldContent
                val layoutHolder = capturedFourth as TextLayoutHolder
                val brushData = capturedFifth as CursorBrush
                val drawScope = p1 as CursorDrawScope
                // Content is drawn before the cursor so the cursor paints over the text.
                drawScope.drawContent()
                val shapeWidth = baseDrawParams.cursorAlpha.floatValue
                // An alpha of zero draws nothing, so the blink's off phase costs no layout lookup.
                if (shapeWidth != 0.0f) {
                    val selection = textFieldContent.selection
                    val initialIndex = SelectionDefaults.initialIndex
                    // The selection is packed with its start in the high 32 bits. That start is
                    // mapped through the translator before the layout is asked for its rect.
                    val transformedOffset = canvasStyle.toTransformed((selection shr 32).toInt())
                    val strokeStyle = layoutHolder.layoutResult()
                    val cursorRect = if (strokeStyle != null) {
                        strokeStyle.layout.cursorRect(transformedOffset)
                    } else {
                        // Without a layout the cursor collapses to a zero-height line at the left
                        // edge.
                        BoundsRect(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The thickness is floored to whole pixels, with 1 px as the minimum.
                    var pointSize = floor(drawScope.toPixels(CursorDefaults.thickness))
                    if (pointSize < 1.0f) {
                        pointSize = 1.0f
                    }
                    val halfSize = pointSize / 2
                    // x is clamped into [halfSize, width - halfSize] so the stroke stays inside
                    // the bounds. When the bounds are narrower than the stroke, the lower clamp
                    // wins and x becomes halfSize.
                    var posX = cursorRect.left + halfSize
                    // The packed size holds the width as float bits in its high 32 bits.
                    val maxOffset = Float.fromBits((drawScope.drawContext.packedSize() shr 32).toInt()) - halfSize
                    if (posX > maxOffset) {
                        posX = maxOffset
                    }
                    val clampedX = if (posX < halfSize) halfSize else posX
                    // Odd widths are centred on a half pixel, even widths on a whole one
                    val finalX = if (pointSize.toInt() % 2 == 1) {
                        // For a 1 px stroke (half 0.5) with a left edge of 10.3, x is 10.8, which
                        // becomes 10.5.
                        floor(clampedX) + 0.5F
                    } else {
                        // For a 2 px stroke (half 1) with a left edge of 10.3, x is 11.3, which
                        // becomes 11.
                        round(clampedX)
                    }
                    val top = cursorRect.top
                    // Each point packs x float bits into the high 32 bits and y float bits into
                    // the low 32. The mask stops a negative y from filling the high half through
                    // sign extension.
                    val start = (finalX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                    val bottom = cursorRect.bottom
                    LineDrawing.drawLineDefault(
                        drawScope,
                        brushData,
                        start,
                        (finalX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL),
                        pointSize,
                        shapeWidth,
                        432
                    )
                }
                return Unit
            }

            8 -> {
                val schemeMap = capturedFirst as ResultHost
                val skipXiaomiAutostartPermission = capturedSecond as State<Any?>
                val appContext = capturedThird as StartupOptions
                val navigationFlow = capturedFourth as DialogController
                val applicationInfoMonitor = capturedFifth as RouteController
                val graphBuilder = p1 as RouteGraphBuilder
                val introCallback = ComposeCallback(applicationInfoMonitor, skipXiaomiAutostartPermission, appContext, 22)
                val introTypeMap = PermissionsIntroRoute.typeMap.value as Map<*, *>
                val introScreen = ScreenContent(introCallback, schemeMap, 16)
                val introContent = TrackedComposableLambda(-1188070958, true, introScreen)
                val introRoute: KClass<*> = PermissionsIntroRoute::class
                // One empty deep link list is shared by both permission screens.
                val deepLinks = emptyList<Any?>()
                // The permission intro screen is added before the autostart screen.
                GraphDestinations.addScreen(
                    graphBuilder,
                    introRoute,
                    introTypeMap,
                    deepLinks,
                    null,
                    null,
                    null,
                    null,
                    introContent
                )
                val autostartTypeMap = AutostartPermissionRoute.typeMap.value as Map<*, *>
                val autostartScreen = AutostartContent(
                    skipXiaomiAutostartPermission,
                    appContext,
                    navigationFlow,
                    schemeMap,
                    appContext,
                    4
                )
                val autostartContent = TrackedComposableLambda(-39629158, true, autostartScreen)
                GraphDestinations.addScreen(
                    graphBuilder,
                    AutostartPermissionRoute::class,
                    autostartTypeMap,
                    deepLinks,
                    null,
                    null,
                    null,
                    null,
                    autostartContent
                )
                return Unit
            }

            else -> {
                val schemeMap = capturedFirst as TextFieldContent
                val layoutParams = capturedSecond as NodeHolder
                val state = capturedThird as KeyboardSettings
                val screenBackground = capturedFourth as ComposeCallback
                val canvasParams = capturedFifth as UnaryFunction<Any?, Any?>
                val session = p1 as TextInputSession
                // When the node is null, the state holder, layout holder and input service are all
                // set to null. The text value and callbacks are still copied over.
                val node = layoutParams.node
                session.textValue = schemeMap
                session.keyboardSettings = state
                session.actionCallback = screenBackground
                session.changeCallback = canvasParams
                session.stateHolder = node?.stateHolder
                session.layoutHolder = node?.layoutHolder
                session.inputService = if (node != null) {
                    NodeLocals.read(node, LocalKeys.inputService) as InputService?
                } else {
                    null
                }
                return Unit
            }
