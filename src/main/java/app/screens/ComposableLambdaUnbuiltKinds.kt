// Kinds of ComposableLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/screens/ComposableLambda.kt (K13, session 5): the kind 15, kind 4 and kind 1 constructors and every
// branch of invoke (kinds 0-16 and the else branch). Constructor calls of app.screens.ComposableLambda in the tree: kind 13 in
// com/bumptech/glide/d_2UnbuiltKinds.kt (d_2.a's restart lambda, itself unbuilt) and kind 6 in
// app/ui/support/DalnoraUnusableScreen.kt:43, which matches no constructor (a Context in the Int slot) and is passed as
// NavHost's NavGraphBuilder builder, a one-argument lambda this two-argument restart lambda cannot be: it is another class.

package app.screens

// Imports these lines used in ComposableLambda.kt:
import addflow.NavigationCallback
import addflow.SwitchSettingsSupplier
import android.app.Activity
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.datastore.preferences.protobuf.j1_2
import app.analytics.ScreenViewTracker
import app.analytics3.AppEventLogger
import app.callbacks2.CallbackDispatcher
import app.changefield.ArgumentProvider
import app.changefield.ChangeFieldFragment
import app.dalnora.add.AddNavHostContent
import app.dalnora.add.NavigateAction
import app.dalnora.addhost.AddNavHost
import app.dalnora.core.ClipHelpers
import app.dalnora.sync.LambdaFactory
import app.dalnora.sync.SubprocessContent
import app.dalnora.ui.UiHelpers
import app.dalnora.util.DalnoraUtils
import app.compose.ui.PlaceUpdated
import app.compose.ui.TextComponents
import app.connectivity.Permission
import app.coroutines.StateSetter
import app.database.BackgroundJob
import app.destination.LoginNavigationAction
import app.destination.NavigationAction
import app.destination.SubprocessCompletionAction
import app.domain.ServerSelectLambda
import app.exec.ComposeHelpers
import app.flow5.ActionLambda
import app.graphics.ImageSource
import app.items.DalnoraItem
import app.lazy.UnitValue
import geo.Coordinates
import app.mainscreen.state.BririRenScreens
import app.dalnora.detail2.DeviceState
import app.maps.compose.MarkerPositionState
import app.model5.DalnoraColor
import app.navigation.AppNavHostController
import app.navigation.NavControllerState
import app.navigation.RouteDestination
import app.pairing.state.ActionInvoker
import app.productpicker.ProductPickerHelpers
import app.quirks.QuirkUiHelpers
import app.resources.StringLoader
import app.search.state.ActiveSearchState
import app.search.state.DalnoraAppearance
import app.share.HelpActionHandler
import app.sharing.SharedPersonEntry
import app.support.TaggedDispatcher
import app.text.NumberParser
import app.ui.cards.CardStyle
import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import app.device4.ScreenHelpers
import app.ui.slots.ActionSlot
import app.ui.stalelocation.StaleLocationViews
import app.ui.styles.TextStyles
import app.ui.support.DalnoraUnusableScreen
import app.ui.textfield.NameTextFieldState
import app.util.AppHelpers
import net.dalnora.app.R
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.maps.model.LatLng
import o00.DalnoraIcon
import layout.ComposeNodeConstants
import net.dalnora.app.ui.common.search.SearchInstructions
import net.dalnora.app.ui.onboarding.consent.explanation.ConsentExplanationType
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationNameFragment
import sharing.route.SharingRouteMarker
import util.Alignment
import util.ComposedModifier
import util.Modifier2

    /**
     * Fixes kind 15. The parameters come in a different order than the fields: the fragment lands
     * in third and the action in first, which is the layout the kind 15 branch casts against.
     */
    constructor(
        third: ChangeFieldFragment,
        first: ThunkFunction<UnitValue>,
        second: h3_2<*>,
        fourth: NameTextFieldState
    ) : this(15, first, second, third, fourth)

    /**
     * Fixes kind 4 for the AddNavHost branch. The trailing i is accepted but never stored.
     */
    constructor(
        first: ThunkFunction<UnitValue>,
        second: UnaryFunction<*, *>,
        third: NavigateAction,
        fourth: HelpActionHandler,
        i: Int
    ) : this(4, first, second, third, fourth)

    /**
     * Fixes kind 1. i is ignored, and the entry goes to third and the marker to first, matching
     * the SharedPersonItem branch.
     */
    constructor(
        third: SharedPersonEntry,
        first: SharingRouteMarker,
        second: UnaryFunction<*, *>,
        fourth: Modifier2,
        i: Int
    ) : this(1, first, second, third, fourth)


            16 -> {
                val color = third as DalnoraColor
                val dalnoraIcon = first as DalnoraIcon
                val latLng = fourth as LatLng
                val device = second as DeviceState
                value1 as s
                val i = value2 as Int
                // The low two bits of value2 drive this call. For example, i = 2 passes 0 and
                // false, while i = 3 passes 1 and true.
                if (value1.P(i and 1, i and 3 != 2)) {
                    val icon = AppHelpers.rememberDalnoraIcon(color, dalnoraIcon, value1)

                    if (icon != null) {
                        // Every Y on this path is closed by a p(false) before leaving it,
                        // including the nested one for accuracy. The null icon path pairs its own
                        // key with p(false).
                        value1.Y(-181314981)
                        val startRestartGroup = value1
                        // 0 and 1 is always 0, so this condition is constant false and latLng2
                        // always equals latLng.
                        val latLng2: LatLng = if (0 and 1 != 0) {
                            LatLng(0.0, 0.0)
                        } else {
                            latLng
                        }
                        // The MarkerPositionState is built and stored via j0 only when M() yields
                        // n_2.a. Later calls reuse the stored instance.
                        val it = startRestartGroup.M()
                        val rememberedValue =
                            if (it === n_2.a) MarkerPositionState(latLng2).also(startRestartGroup::j0) else it
                        val z0 = rememberedValue as MarkerPositionState
                        // Reassigned on every call because the stored state is not rebuilt when
                        // latLng changes. Without this line the marker would keep its first
                        // position.
                        z0.position.value = latLng2
                        val it1 = startRestartGroup.M()
                        // Created once and reused afterwards, like the marker state.
                        val placeUpdated =
                            if (it1 === n_2.a) PlaceUpdated(16).also(startRestartGroup::j0) else it1
                        DalnoraUtils.ComposeToBitmap(
                            composables = emptyArray(),
                            state = z0,
                            callback = null,
                            scale = 0.0f,
                            width = 0L,
                            height = 0L,
                            measureable = false,
                            widthMode = placeUpdated as UnaryFunction<*, *>,
                            heightMode = null,
                            measureResult = null,
                            measureWidth = null,
                            measureHeight = LambdaFactory.create(
                                -313377811,
                                ActionLambda(icon, 11),
                                startRestartGroup
                            ),
                            composer = startRestartGroup,
                            updatedState = 0
                        )

                        // A missing location or accuracy skips the BackgroundJob entirely and only
                        // opens and closes an empty group.
                        val accuracy = (device.lastLocation.value)?.accuracy()
                        if (accuracy == null) {
                            startRestartGroup.Y(-180929931)
                            startRestartGroup.p(false)
                        } else {
                            startRestartGroup.Y(-180929930)
                            // Uses or rather than ||, so all four h calls run on every pass.
                            // Short-circuiting would skip the later calls whenever an earlier one
                            // returned true.
                            val key = startRestartGroup.h(accuracy) or
                                    startRestartGroup.h(latLng) or
                                    startRestartGroup.h(icon) or
                                    startRestartGroup.h(device)
                            var it2: Any? = startRestartGroup.M()

                            // The job is rebuilt when any of the four inputs changed or nothing is
                            // stored yet. Otherwise the stored job is reused.
                            if (key || it2 === n_2.a) {
                                BackgroundJob(
                                    accuracy,
                                    latLng,
                                    icon,
                                    device,
                                    null,
                                    6
                                ).also {
                                    startRestartGroup.j0(it)
                                    it2 = it
                                }
                            }
                            t_2.f(
                                startRestartGroup,
                                it2 as BinaryFunction<*, *, *>,
                                latLng
                            )
                            startRestartGroup.p(false)
                        }
                        startRestartGroup.p(false)
                    } else {
                        value1.Y(-180415485)
                        value1.p(false)
                    }
                } else {
                    value1.S()
                }
            }

            9 -> {
                val routePrefixes = third as List<String>
                val provider = first as TaggedDispatcher
                val activity = fourth as Activity
                val navController = second as NavControllerState
                val navState = value1 as NavControllerState
                val destination = value2 as RouteDestination
                // A null route matches no prefix, so the loop finishes without navigating and
                // execution reaches the final return.
                val newRoute = destination.node.route as String?

                // Only the first matching prefix triggers a redirect check.
                for (prefix in routePrefixes) {
                    // Every path inside this block returns, so only the first matching prefix is
                    // acted on and later prefixes are never checked.
                    if (newRoute != null && NumberParser.matches(newRoute, prefix, false)) {
                        // A null result from checkPermissionRoute ends handling without
                        // navigating.
                        val route = provider.checkPermissionRoute(activity) ?: return UnitValue.instance
                        // For permission routes, a redirect is suppressed only when the current
                        // back-stack entry holds the same permission. A different permission still
                        // navigates.
                        if (route is Permission && x3_2.x(destination, Permission::class)) {
                            val entry = navController.backStack.currentEntry()
                            val current = if (entry != null) {
                                c_2.F(entry, Permission::class) as Permission
                            } else {
                                null
                            }
                            if (current?.permission == route.permission) {
                                return UnitValue.instance
                            }
                        } else if (x3_2.x(destination, route::class)) {
                            return UnitValue.instance
                        }
                        // Reached only after the duplicate checks above fail.
                        navState.navigate(NavigationCallback(navController, 6), route)
                        return UnitValue.instance
                    }
                }
            }

            5 -> {
                ProductPickerHelpers.ProductPickerRoute(
                    third as HelpActionHandler,
                    first as CallbackDispatcher,
                    fourth as NavigateAction,
                    second as HelpActionHandler,
                    value1 as s,
                    t_2.M(1)
                )
            }

            14 -> {
                j1_2.d(
                    bundleProvider = third as SubprocessCompletionAction,
                    modifierStatusDialog = first as SwitchSettingsSupplier,
                    getSafeBundle = fourth as LoginNavigationAction,
                    onBackWithArguments = second as ActionInvoker,
                    value1 as s,
                    t_2.M(1)
                )
            }

            10 -> {
                UiHelpers.SearchInstructionsCard(
                    state = third as ActiveSearchState,
                    instructions = fourth as SearchInstructions,
                    getTextLengthOrNull = second as DalnoraAppearance,
                    push = first as ThunkFunction<UnitValue>,
                    value1 as s,
                    t_2.M(1)
                )
            }

            6 -> {
                ComposeHelpers.RetryableScreen(
                    coordinates = third as AddNavHostContent,
                    formData = first as HelpActionHandler,
                    commonExtraInputState = fourth as HelpActionHandler,
                    a = second as HelpActionHandler,
                    value1 as s,
                    t_2.M(1)
                )
            }

            13 -> {
                d_2.a(
                    achievement = third as String,
                    onNeedsPermissions = fourth as ConsentExplanationType,
                    push = first as ThunkFunction<UnitValue>,
                    onUpdateRequest = second as DalnoraItem,
                    value1 as s,
                    t_2.M(1)
                )
            }

            12 -> {
                value1 as s
                val i4 = value2 as Int
                if (value1.P(i4 and 1, i4 and 3 != 2)) {
                    // Both remembered objects below wrap this value but are created only once and
                    // are not keyed on it. A different first on a later call keeps the earlier
                    // wrappers.
                    val rememberedWindow = first as a1_2<*>
                    val it = value1.M()
                    val push =
                        if (it === n_2.a) StateSetter(rememberedWindow, 14)
                            .also(value1::j0) else it
                    val modifier = ClipHelpers.withCallback(
                        third as Modifier2,
                        push as UnaryFunction<*, *>
                    )
                    val minConstraintsMeasurePolicy =
                        TextStyles.measurePolicy(Alignment.topStart, true)

                    val d =
                        fourth as SubprocessContent
                    // Read before the node is started, and later passed to the key-hash setter.
                    val hashCode = value1.T.hashCode()
                    val currentScope = value1.l()
                    val template = ComposedModifier.materialize(value1, modifier)
                    val construct = ComposeNodeConstants.create
                    // The node is built with ComposeNodeConstants.create only when value1.S is
                    // true. Otherwise m0 is called on the existing one.
                    value1.c0()
                    if (value1.S) {
                        value1.k(construct)
                    } else {
                        value1.m0()
                    }
                    // The node's properties are applied in this order: measure policy, locals, key
                    // hash, the node updater, then the modifier. The content in d runs only after
                    // all of them are applied.
                    t_2.I(
                        value1,
                        ComposeNodeConstants.measurePolicySetter,
                        minConstraintsMeasurePolicy
                    )
                    t_2.I(
                        value1,
                        ComposeNodeConstants.localsSetter,
                        currentScope
                    )
                    t_2.v(
                        value1,
                        hashCode,
                        ComposeNodeConstants.keyHashSetter
                    )
                    t_2.E(
                        value1,
                        ComposeNodeConstants.nodeUpdater
                    )
                    t_2.I(
                        value1,
                        ComposeNodeConstants.modifierSetter,
                        template
                    )
                    d.invoke(
                        value1,
                        0
                    )
                    var it2 = value1.M()
                    if (it2 === n_2.a) {
                        it2 = f0_2(rememberedWindow, 27).also {
                            value1.j0(it)
                        }
                    }
                    (second as ActionSlot).render(
                        it2 as ThunkFunction<UnitValue>,
                        value1,
                        6
                    )
                    // This branch closes with p(true), whereas the other branches close with
                    // p(false).
                    value1.p(true)
                } else {
                    value1.S()
                }
            }

            3 -> {
                DalnoraUnusableScreen.DalnoraUnusableContent(
                    navHostController = third as AppNavHostController,
                    analytics = first as ScreenViewTracker,
                    a = fourth as AppEventLogger,
                    modifier = second as Modifier2,
                    value1 as s,
                    t_2.M(1)
                )
            }

            0 -> {
                ComposeHelpers.ForgotPasswordForm(
                    second = third as LocatedDeviceInfo,
                    possibleStatuses = first as ThunkFunction<UnitValue>,
                    ownerAvatar = fourth as NameTextFieldState,
                    avatar = second as UnaryFunction<*, *>,
                    value1 as s,
                    t_2.M(1)
                )
            }

            7 -> {
                ScreenHelpers.UseWithoutExtraFeaturesSection(
                    l = third as CardStyle,
                    onUnloseAeadRequested = fourth as SubprocessCompletionAction,
                    push = first as ThunkFunction<UnitValue>,
                    m = second as Modifier2,
                    value1 as s,
                    t_2.M(1)
                )
            }

            8 -> {
                val fragment = third as SavedLocationNameFragment
                val logger = SavedLocationNameFragment.logger
                val k = t_2.M(1)
                fragment.NameTextField(
                    state = fourth as NameTextFieldState,
                    onStopReachedBottom = first as ThunkFunction<UnitValue>,
                    onNextClicked = second as ThunkFunction<UnitValue>,
                    value1 as s,
                    k
                )
            }

            15 -> {
                val changeFragment = third as ChangeFieldFragment
                val action = first as ThunkFunction<UnitValue>
                val visibleState = second as h3_2<*>
                val textFieldState = fourth as NameTextFieldState
                value1 as s
                val i6 = value2 as Int
                if (value1.P(i6 and 1, i6 and 3 != 2)) {
                    // titleRes holds a boxed number, which is converted to an Int resource id at
                    // each call.
                    val shortenedText1 = StringLoader.load(
                        (changeFragment.titleRes.value as Number).toInt(),
                        value1
                    )
                    val shortenedText2 = StringLoader.load(
                        R.string.Alert_OKButtonTitle,
                        value1
                    )
                    val shortenedText3 = StringLoader.load(
                        R.string.Alert_CancelButtonTitle,
                        value1
                    )
                    val booleanValue = visibleState.value as Boolean
                    // h is checked separately for each remembered callback, so both
                    // ArgumentProviders are rebuilt whenever changeFragment differs from the
                    // stored one.
                    val k = value1.h(changeFragment)
                    val rememberedValue = value1.M()
                    val value = if (k || rememberedValue === n_2.a) {
                        ArgumentProvider(changeFragment, 3)
                            .also { value1.j0(it) }
                    } else rememberedValue

                    // Variant 4 goes in the seventh dialog argument and variant 3 in the sixth.
                    // Swapping them swaps the two button actions.
                    val j = value1.h(changeFragment)
                    val it2 = value1.M()
                    val push6 = if (j || it2 === n_2.a) {
                        ArgumentProvider(changeFragment, 4)
                            .also(value1::j0)
                    } else it2

                    TextComponents.ConfirmationDialog(
                        shortenedText1,
                        shortenedText2,
                        shortenedText3,
                        booleanValue,
                        action,
                        value as ThunkFunction<UnitValue>,
                        push6 as ThunkFunction<UnitValue>,
                        LambdaFactory.create(
                            -1227323417,
                            ServerSelectLambda(6, action, textFieldState),
                            value1
                        ),
                        value1,
                        12582912,
                        0
                    )
                } else {
                    value1.S()
                }
            }

            2 -> {
                value1 as s
                // This call passes t_2.M(3081) where the other branches pass t_2.M(1).
                com.google.android.play.core.appupdate.b_2.h(
                    w = third as ImageSource,
                    s = first as String,
                    description = fourth as String,
                    modifier = second as Modifier2,
                    value1,
                    t_2.M(3081),
                )
            }

            // Passes the fields in declaration order, matching the kind 4 constructor.
            4 -> AddNavHost(
                first as ThunkFunction<UnitValue>,
                second as UnaryFunction<*, *>,
                third as NavigateAction,
                fourth as HelpActionHandler,
                value1 as s,
                t_2.M(1)
            )

            1 -> QuirkUiHelpers.SharedPersonItem(
                a = third as SharedPersonEntry,
                i = first as SharingRouteMarker,
                value = second as UnaryFunction<*, *>,
                modifier = fourth as Modifier2,
                value1 as s,
                t_2.M(1)
            )

            11 -> BririRenScreens.AgeGateScreen(
                achievement = third as String,
                onInfoTextClick = fourth as NavigationAction,
                onLoginClick = second as NavigationAction,
                push = first as ThunkFunction<UnitValue>,
                value1 as s,
                t_2.M(1)
            )

            else -> StaleLocationViews.StaleLocationMap(
                coordinates = third as Coordinates,
                ownerAvatar = first as DalnoraColor,
                placeMarker = fourth as DalnoraIcon,
                modifier = second as Modifier2,
                value1 as s,
                t_2.M(1)
            )
