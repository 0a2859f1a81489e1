// Kinds of ComposeHelpers that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/livedata/ComposeHelpers.kt (session 5, K7): members of ComposeHelpers' companion object that
// no live code calls, each needing names that exist nowhere in the tree:
// - rememberContextHelper, NoInternetAnimation, SinglePermissionSubprocess (the composable), toDevice,
//   composableWithDefaultTransitions: no file calls them.
// - ResumedContextEffect: called only by androidx/compose/runtime/k3_2.kt kind 1, which only ResumedContextEffect itself
//   constructs (its restart lambda). PairingHeader: called only by androidx/compose/foundation/lazy/layout/a0_2.kt kind
//   11, which only PairingHeader constructs.
// - PermissionScreen (app/permission2/ComposeContentLambda.java), PairingResultScreen (app/dalnora/setup/ContentLambda.java),
//   DalnoraFeatureScreen (sociallogin/ComposeScreenLambda.kt), SearchingScreen (onboarding/ContentComposable.java):
//   called only from those classes, which no file constructs.

package app.livedata

// Imports these lines used in ComposeHelpers.kt:
import app.coroutines.g0_2
import app.coroutines.k1_2
import app.analytics2.PermissionAnalyticsContext
import android.content.Context
import rangeanimation.HeightListener as LottieAnimationState
import androidx.compose.foundation.lazy.layout.a0_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.k3_2
import androidx.compose.runtime.t_2
import app.flow2.i5_2
import net.dalnora.app.R
import contexthelper.ContextHelper
import app.compose.ui.TextComponents as DesignSystem
import device.Device
import net.dalnora.domain.device.DeviceId
import dimens.Spacing
import e2.d1_2
import e2.l1_2
import e2.p0_2
import e2.u_2
import f8.c0_2
import featuresetup.FeatureSetupViewModel
import featuresetup.FeatureSetupViewState
import app.compat2.s1_2
import app.async2.o2_2
import net.dalnora.app.ui.add.beginnersguide.screen.permissionsubprocess.SinglePermissionSubprocessContext
import app.connectivity.Permission
import net.dalnora.app.ui.compose.composable.util.permission.PermissionRequestType
import app.permissions.PermissionRequester
import net.dalnora.app.ui.compose.composable.util.permission.PermissionViewState
import net.dalnora.domain.dalnora.DalnoraId
import onboarding.OnboardingNavigator
import app.dalnora.pairing.x_2
import pairing.PairingFailed
import pairing.PairingInProgress
import pairing.PairingStopped
import pairing.PairingSucceeded
import pairing.PairingViewState
import pairinganimation.PairingAnimationKt
import pairinganimation.PairingAnimationState
import pairingsheet.PairingBottomSheet
import permissioncontent.PermissionScreenContentKt
import app.serial.LocationPermissionContext
import permissioncontext.PermissionContext
import permissioneffects.PermissionEffectsKt
import permissionscreen.PermissionScreenViewModel
import app.dalnora.ui.s
import screentype.ScreenType
import app.device3.DeviceInfo
import setupnavigation.FeatureSetupNavigator
import support.SupportActions
import t4.h0_2
import t4.l0_2
import app.theme2.DalnoraColors
import app.theme2.DalnoraTypography
import app.theme2.AppColorLocals as ColorsKt
import theme.ScreenStyle
import app.theme2.DalnoraTypography2 as TypographyKt

        @JvmStatic
        fun rememberContextHelper(composer: androidx.compose.runtime.s): ContextHelper {
            val context = composer.j(l0_2.b) as Context
            // The helper is stored in the slot on first composition and reused afterwards. It
            // keeps the context seen at that time.
            var helper = composer.M()
            // The slot holds n_2.a until something is stored. This comparison is the "not yet
            // remembered" test used throughout this file.
            if (helper === androidx.compose.runtime.n_2.a) {
                helper = ContextHelper(context)
                composer.j0(helper)
            }
            return helper as ContextHelper
        }

        @JvmStatic
        fun ResumedContextEffect(onResumed: (Any?) -> Unit, composer: androidx.compose.runtime.s, changed: Int) {
            composer.a0(-937833433)
            // The body runs unless bit 0 is clear and every parameter slot reads "same" (2 in its
            // low bits). With one parameter that means (changed and 3) == 2. Otherwise
            // composer.S() skips the body and keeps the previous output.
            if (composer.P(changed and 1, (changed and 3) != 2)) {
                val currentOnResumed = t_2.G(onResumed, composer)
                // The effect is installed only while the lifecycle is at least RESUMED, and it
                // leaves composition when the state drops below that.
                if ((t9.t_2.J(composer).value as androidx.lifecycle.Lifecycle.State) >= androidx.lifecycle.Lifecycle.State.RESUMED) {
                    // Each branch opens its own group with a distinct key and closes it, so
                    // switching branches does not misalign the stored slots.
                    composer.Y(-233267392)
                    val context = composer.j(l0_2.b) as Context
                    // The effect object is rebuilt whenever the context or currentOnResumed
                    // differs from the last composition.
                    val invalid = composer.h(context) or composer.f(currentOnResumed)
                    var effect = composer.M()
                    if (invalid || effect === androidx.compose.runtime.n_2.a) {
                        effect = bs.f_2(context, currentOnResumed, 1)
                        composer.j0(effect)
                    }
                    t_2.c(context, effect as (Any?) -> Any?, composer)
                    composer.p(false)
                } else {
                    composer.Y(-232841669)
                    composer.p(false)
                }
            } else {
                composer.S()
            }
            // The scope is given a lambda built from the same arguments and flags, so this
            // function can be run again on its own.
            val scope = composer.r()
            if (scope != null) {
                scope.d = k3_2(changed, 1, onResumed)
            }
        }

        @JvmStatic
        fun PairingHeader(
            viewState: PairingViewState,
            onSuccessAnimationEnded: () -> Unit,
            composer: androidx.compose.runtime.s,
            changed: Int,
        ) {
            composer.a0(-1744162465)
            // A parameter is compared only when the caller left its flag bits at 0. Otherwise the
            // caller's flags are used unchanged.
            var dirty = if ((changed and 6) == 0) {
                changed or (if (composer.h(viewState)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onSuccessAnimationEnded)) 32 else 16)
            }
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val modifierCompanion = s3.p_2.X
                val columnModifier = te.m_2.l(modifierCompanion)
                val fillMaxWidth = l1_2.b
                val insetModifier = e2.e_2.y(columnModifier.then(fillMaxWidth))
                val largeSpacing = Spacing.large
                val paddedModifier = e2.e_2.x(insetModifier, 0.0f, largeSpacing, 0.0f, 0.0f, 13)
                val columnPolicy = u_2.a(e2.k.c, s3.c_2.t0, composer, 0)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materializedModifier = s3.a_2.c(composer, paddedModifier)
                val nodeFactory = s4.f_2.b
                // Node emission: a new node is created only while inserting, and otherwise the
                // existing node is reused. The measure policy, locals, key hash and modifier are
                // then applied in that order.
                composer.c0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.m0()
                }
                val setMeasurePolicy = s4.f_2.e
                t_2.I(composer, setMeasurePolicy, columnPolicy)
                val setLocalMap = s4.f_2.d
                t_2.I(composer, setLocalMap, localMap)
                val setKeyHash = s4.f_2.f
                t_2.v(composer, compositeKeyHash, setKeyHash)
                val applyKeyHash = s4.f_2.g
                t_2.E(composer, applyKeyHash)
                val setModifier = s4.f_2.c
                t_2.I(composer, setModifier, materializedModifier)
                val dalnora = viewState.dalnora
                val nameRes = dalnora.nameRes
                var imageColor: z3.r_2? = null
                val name: String?
                if (nameRes == null) {
                    composer.Y(-1106791310)
                    composer.p(false)
                    name = null
                } else {
                    composer.Y(-1106791309)
                    name = s1_2.H(nameRes.toInt(), composer)
                    composer.p(false)
                }
                // A missing name resource shows an empty title instead of omitting the header.
                DesignSystem.TitleWithSubtitle(name ?: "", s1_2.H(R.string.OnboardingPair_Subtitle, composer), l1_2.a, composer, 384)
                val centerArrangement = e2.k.e
                val centerHorizontally = s3.c_2.u0
                val animationModifier = e2.e_2.v(fillMaxWidth, 0.0f, largeSpacing, 1)
                val animationColumnPolicy = u_2.a(centerArrangement, centerHorizontally, composer, 54)
                val animationKeyHash = composer.T.hashCode()
                val animationLocalMap = composer.l()
                val animationMaterializedModifier = s3.a_2.c(composer, animationModifier)
                composer.c0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.m0()
                }
                t_2.I(composer, setMeasurePolicy, animationColumnPolicy)
                t_2.I(composer, setLocalMap, animationLocalMap)
                y2.l.d(animationKeyHash, composer, setKeyHash, composer, applyKeyHash)
                t_2.I(composer, setModifier, animationMaterializedModifier)
                val status = viewState.status
                val animationState: PairingAnimationState
                // Failed and Stopped both map to the Stopped animation. Any other status throws.
                if (status == PairingInProgress) {
                    animationState = PairingAnimationState.InProgress
                } else if (status is PairingSucceeded) {
                    animationState = PairingAnimationState.Success
                } else {
                    if (status !is PairingFailed && status != PairingStopped) {
                        throw NoWhenBranchMatchedException()
                    }
                    animationState = PairingAnimationState.Stopped
                }
                val color = dalnora.color
                // Without a colour the image is drawn with a null tint.
                if (color != null) {
                    val colorValue = z3.y_2.c(color.value)
                    imageColor = z3.r_2(colorValue)
                }
                val image = dalnora.image
                PairingAnimationKt.PairingAnimation(
                    animationState, onSuccessAnimationEnded, e2.e_2.v(modifierCompanion, Spacing.medium, 0.0f, 2),
                    imageColor, image, 0L, composer, (dirty and 0x70) or 0x180
                )
                // Closes the inner animation column first, then the outer column, matching the two
                // opening node calls.
                composer.p(true)
                composer.p(true)
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = a0_2(viewState, onSuccessAnimationEnded, changed, 11)
            }
        }

        @JvmStatic
        fun NoInternetAnimation(
            lottieAnimationState: LottieAnimationState,
            modifier: s3.s,
            composer: androidx.compose.runtime.s,
            changed: Int,
        ) {
            composer.a0(-430082479)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.f(lottieAnimationState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val composition = sb.a_2.f("no_internet.json", composer, 6)
                // The animation plays only while the lifecycle is at least STARTED, so it pauses
                // when the screen goes to the background.
                val isPlaying = (t9.t_2.J(composer).value as androidx.lifecycle.Lifecycle.State) >= androidx.lifecycle.Lifecycle.State.STARTED
                // Recolours the layers matching "**", "Shadow", "Fill" with the theme's
                // backgroundSecondary so the shadow follows the theme.
                val dynamicProperties = com.bumptech.glide.c_2.y(
                    arrayOf<db.u_2>(
                        com.bumptech.glide.c_2.z(
                            1,
                            z3.y_2.x((composer.j(ColorsKt.LocalDalnoraColors) as DalnoraColors).backgroundSecondary),
                            arrayOf("**", "Shadow", "Fill"),
                            composer
                        )
                    ),
                    composer
                )
                val loadedComposition = composition.value as com.airbnb.lottie.LottieComposition?
                if (loadedComposition != null) {
                    val bounds = loadedComposition.bounds
                    if (bounds != null) {
                        lottieAnimationState.onHeight(bounds.height())
                    }
                }
                c0.c_2.h(
                    composition.value as com.airbnb.lottie.LottieComposition?, h0_2.s(modifier, "LottieAnimation"), isPlaying, Int.MAX_VALUE, true,
                    dynamicProperties, q4.k.c, composer, 1572864, 1605638, 4111288
                )
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = xr.e_2(lottieAnimationState, modifier, changed, 3)
            }
        }

        @JvmStatic
        fun PermissionScreen(
            permission: Permission,
            permissionContext: PermissionContext?,
            permissionAnalyticsContext: PermissionAnalyticsContext,
            screenType: ScreenType,
            style: ScreenStyle?,
            onPermissionGranted: () -> Unit,
            onBackClick: () -> Unit,
            onSkipClick: (() -> Unit)?,
            onSettingsOnly: (() -> Unit)?,
            composer: androidx.compose.runtime.s,
            changed: Int,
            defaults: Int,
        ) {
            composer.a0(-1520215099)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.f(permission) else composer.h(permission)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(permissionContext) else composer.h(permissionContext)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(permissionAnalyticsContext)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.d(screenType.ordinal)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(style)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onPermissionGranted)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onBackClick)) 1048576 else 524288)
            }
            // Bit 0x80 of defaults marks onSkipClick as defaulted. Its slot is then flagged as
            // static and the value is replaced by null.
            val skipDefault = defaults and 0x80
            var skipClick = onSkipClick
            if (skipDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onSkipClick)) 8388608 else 4194304)
            }
            // Bit 0x100 of defaults does the same for onSettingsOnly.
            val settingsDefault = defaults and 0x100
            var settingsOnly = onSettingsOnly
            if (settingsDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.h(onSettingsOnly)) 67108864 else 33554432)
            }
            if (composer.P(dirty and 1, (dirty and 0x2492493) != 38347922)) {
                if (skipDefault != 0) {
                    skipClick = null
                }
                if (settingsDefault != 0) {
                    settingsOnly = null
                }
                // The creation callback is rebuilt when the permission or the analytics context
                // has changed.
                val invalidCallback = !((dirty and 0xe) != 4 && ((dirty and 8) == 0 || !composer.h(permission))) or
                    ((dirty and 0x380) == 256)
                var creationCallback = composer.M()
                val empty = androidx.compose.runtime.n_2.a
                if (invalidCallback || creationCallback === empty) {
                    creationCallback = o2_2(24, permission, permissionAnalyticsContext)
                    composer.j0(creationCallback)
                }
                val onCreation = creationCallback as (Any?) -> Any?
                val owner = b8.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = com.google.android.gms.location.b_2.T(owner, composer)
                // The creation callback is added to the creation extras, so it runs only when a
                // new PermissionScreenViewModel is created.
                val extras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    ez.d_2.H(owner.defaultViewModelCreationExtras, onCreation)
                } else {
                    ez.d_2.H(a8.a_2.b, onCreation)
                }
                val viewModel = dv.d_2.I(PermissionScreenViewModel::class, owner, factory, extras, composer) as PermissionScreenViewModel
                val stateHolder = viewModel.permissionState
                val viewState = ra.g_2.z(stateHolder.viewState, composer)
                // GrantedAtStart is not expected here. It is logged, onPermissionGranted runs once
                // through an effect keyed on true, and the rest of the screen is not composed.
                if (viewState.value is PermissionViewState.GrantedAtStart) {
                    composer.Y(1702994260)
                    a40.b_2.d(5, null, IllegalStateException("Encountered GrantedAtStart state in PermissionScreen."))
                    val invalidGranted = (dirty and 0x70000) == 131072
                    var grantedEffect = composer.M()
                    if (invalidGranted || grantedEffect === empty) {
                        grantedEffect = vs.c_2(onPermissionGranted, null, 0)
                        composer.j0(grantedEffect)
                    }
                    t_2.f(composer, grantedEffect as (Any?, Any?) -> Any?, true)
                    composer.p(false)
                    // The early return skips the scope update at the end, so the group is closed
                    // and the restart lambda is set here.
                    val grantedScope = composer.r()
                    if (grantedScope != null) {
                        grantedScope.d = vs.b_2(
                            permission, permissionContext, permissionAnalyticsContext, screenType, style, onPermissionGranted,
                            onBackClick, skipClick, settingsOnly, changed, defaults, 0
                        )
                    }
                    return
                }
                if (settingsOnly != null) {
                    val state = viewState.value
                    val missing = if (state is PermissionViewState.Missing) state else null
                    // The settings-only callback fires only when it was supplied and the state is
                    // Missing with requestType SettingsOnly.
                    if (missing?.requestType == PermissionRequestType.SettingsOnly) {
                        composer.Y(1703454889)
                        val currentSettingsOnly = t_2.G(settingsOnly, composer)
                        val invalidSettings = composer.f(currentSettingsOnly)
                        var settingsEffect = composer.M()
                        if (invalidSettings || settingsEffect === empty) {
                            settingsEffect = ds.b0_2(currentSettingsOnly, null, 6)
                            composer.j0(settingsEffect)
                        }
                        t_2.f(composer, settingsEffect as (Any?, Any?) -> Any?, true)
                        composer.p(false)
                    } else {
                        composer.Y(1703627869)
                        composer.p(false)
                    }
                } else {
                    composer.Y(1703627869)
                    composer.p(false)
                }
                val invalidGranted = (dirty and 0x70000) == 131072
                var grantedCallback = composer.M()
                var skipPermission: Any? = null
                if (invalidGranted || grantedCallback === empty) {
                    grantedCallback = qs.a_2(onPermissionGranted, null, 1)
                    composer.j0(grantedCallback)
                }
                PermissionEffectsKt.ObservePermissionGranted(viewModel, grantedCallback as (Any?) -> Any?, composer, 0, 0)
                if (skipClick != null) {
                    composer.Y(1703846326)
                    val events = viewModel.events
                    // The event handler is rebuilt only when onSkipClick changed.
                    val invalidSkip = (dirty and 0x1c00000) == 8388608
                    var onEvent = composer.M()
                    if (invalidSkip || onEvent === empty) {
                        onEvent = g0_2(5, skipClick)
                        composer.j0(onEvent)
                    }
                    s.m(events, onEvent as (Any?) -> Any?, composer, 0)
                    composer.p(false)
                } else {
                    composer.Y(1703914557)
                    composer.p(false)
                }
                val statePermission = stateHolder.permission
                // Every state other than GrantedAtStart that reaches this point must be Missing,
                // otherwise the cast throws.
                val missingState = viewState.value as PermissionViewState.Missing
                val invalidRequest = composer.h(viewModel)
                var requestPermission = composer.M()
                if (invalidRequest || requestPermission === empty) {
                    requestPermission = qs.b_2(0, viewModel, PermissionScreenViewModel::class.java, "requestPermission", "requestPermission()V", 0, 19)
                    composer.j0(requestPermission)
                }
                val onRequestPermission = requestPermission as () -> Unit
                val invalidRequestAgain = composer.h(viewModel)
                var requestPermissionAgain = composer.M()
                if (invalidRequestAgain || requestPermissionAgain === empty) {
                    // This reference is kept in its own slot even though it targets the same
                    // method, so each callback keeps a separate stable object.
                    requestPermissionAgain = qs.b_2(0, viewModel, PermissionScreenViewModel::class.java, "requestPermission", "requestPermission()V", 0, 20)
                    composer.j0(requestPermissionAgain)
                }
                val onRequestPermissionAgain = requestPermissionAgain as () -> Unit
                val skipText: String?
                if (skipClick != null) {
                    skipText = y2.l.b(composer, -637753865, R.string.Guide_DontWantThisFeature, composer, false)
                } else {
                    composer.Y(1704520792)
                    composer.p(false)
                    skipText = null
                }
                if (skipClick != null) {
                    composer.Y(1704574020)
                    val invalidSkipPermission = composer.h(viewModel)
                    var skipReference = composer.M()
                    if (invalidSkipPermission || skipReference === empty) {
                        skipReference = qs.b_2(0, viewModel, PermissionScreenViewModel::class.java, "skipPermission", "skipPermission()V", 0, 21)
                        composer.j0(skipReference)
                    }
                    skipPermission = skipReference
                    composer.p(false)
                } else {
                    composer.Y(1704604120)
                    composer.p(false)
                }
                val onSkipPermission = skipPermission as (() -> Unit)?
                val shiftedDirty = dirty shl 9
                PermissionScreenContentKt.PermissionScreenContent(
                    statePermission, permissionContext, missingState, onRequestPermission, onRequestPermissionAgain, onBackClick,
                    screenType, style, skipText, onSkipPermission, composer,
                    (dirty and 0x70) or ((dirty shr 3) and 0x70000) or (0x380000 and shiftedDirty) or (shiftedDirty and 0x1c00000), 0
                )
            } else {
                composer.S()
            }
            val scope = composer.r() ?: return
            scope.d = vs.b_2(
                permission, permissionContext, permissionAnalyticsContext, screenType, style, onPermissionGranted, onBackClick,
                skipClick, settingsOnly, changed, defaults, 1
            )
        }

        @JvmStatic
        fun PairingResultScreen(
            viewState: PairingViewState,
            onSuccessAnimationEnded: () -> Unit,
            onRetryClick: () -> Unit,
            onContactSupportClick: () -> Unit,
            supportActions: SupportActions?,
            onCopySerialNumberClick: (String) -> Unit,
            onCancelClick: () -> Unit,
            composer: androidx.compose.runtime.s,
            changed: Int,
        ) {
            composer.a0(901486244)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.h(viewState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onSuccessAnimationEnded)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onRetryClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onContactSupportClick)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(supportActions)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.h(onCopySerialNumberClick)) 131072 else 65536)
            }
            val allDirty = if ((0x180000 and changed) == 0) dirty or (if (composer.h(onCancelClick)) 1048576 else 524288) else dirty
            // Skips only when all seven parameter slots read "same", the 0b10 pattern repeated
            // every 3 bits.
            if (composer.P(allDirty and 1, (0x92493 and allDirty) != 599186)) {
                // allDirty and 0x7e passes the viewState and onSuccessAnimationEnded slots to the
                // header unchanged.
                PairingHeader(viewState, onSuccessAnimationEnded, composer, allDirty and 0x7e)
                // The sheet state is rebuilt when the pairing status changes.
                val invalidSheet = composer.f(viewState.status)
                var sheetState = composer.M()
                val empty = androidx.compose.runtime.n_2.a
                if (invalidSheet || sheetState === empty) {
                    sheetState = t_2.s(gw.b_2(viewState, 14))
                    composer.j0(sheetState)
                }
                val bottomSheet = sheetState as h3_2<PairingBottomSheet?>
                var lastSheetState = composer.M()
                // Remembered once. It is updated below whenever the sheet value is non-null.
                if (lastSheetState === empty) {
                    lastSheetState = t_2.C(bottomSheet.value)
                    composer.j0(lastSheetState)
                }
                val lastBottomSheet = lastSheetState as a1_2<PairingBottomSheet?>
                // Keeps the last non-null sheet, so the content still has a sheet to draw after
                // the value turns null and the sheet is hidden.
                if (bottomSheet.value != null) {
                    lastBottomSheet.value = bottomSheet.value
                }
                DesignSystem.BottomSheet(
                    bottomSheet.value != null, onCancelClick, null, 0.0f,
                    l3.i_2.c(
                        1419892375,
                        kr.a_2(viewState, onRetryClick, onContactSupportClick, supportActions, onCopySerialNumberClick, onCancelClick, lastBottomSheet, 0),
                        composer
                    ),
                    composer, ((allDirty shr 15) and 0x70) or 0x30000
                )
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = kr.b_2(
                    viewState, onSuccessAnimationEnded, onRetryClick, onContactSupportClick, supportActions,
                    onCopySerialNumberClick, onCancelClick, changed
                )
            }
        }

        @JvmStatic
        fun DalnoraFeatureScreen(
            dalnoraId: DalnoraId,
            featureEnabled: Boolean,
            onDalnoraClick: k1_2?,
            navigator: FeatureSetupNavigator?,
            launcher: e.o_2?,
            onFeatureCompleted: k1_2?,
            composer: androidx.compose.runtime.s,
            changed: Int,
        ) {
            composer.a0(-1051730385)
            // Every argument is compared each time, whatever the caller passed in changed.
            val dirty = changed or (if (composer.h(dalnoraId)) 4 else 2) or (if (composer.g(featureEnabled)) 32 else 16) or
                (if (composer.h(onDalnoraClick)) 256 else 128) or (if (composer.h(navigator)) 2048 else 1024) or
                (if (composer.h(launcher)) 16384 else 8192) or (if (composer.h(onFeatureCompleted)) 131072 else 65536)
            if (composer.P(dirty and 1, (0x12493 and dirty) != 74898)) {
                val owner = b8.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = com.google.android.gms.location.b_2.T(owner, composer)
                val extras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else a8.a_2.b
                val viewModel = dv.d_2.I(FeatureSetupViewModel::class, owner, factory, extras, composer) as FeatureSetupViewModel
                val viewState = ra.g_2.z(viewModel.viewState, composer)
                dv.d_2.d(viewModel, composer, 0)
                // The effect is keyed on featureEnabled, so toggling it runs the effect again with
                // the new value.
                val invalidEnabled = ((dirty and 0x70) == 32) or composer.h(viewModel)
                var enabledEffect = composer.M()
                val empty = androidx.compose.runtime.n_2.a
                if (invalidEnabled || enabledEffect === empty) {
                    enabledEffect = c3.g_2(viewModel, featureEnabled, null, 7)
                    composer.j0(enabledEffect)
                }
                t_2.f(composer, enabledEffect as (Any?, Any?) -> Any?, featureEnabled)
                if ((viewState.value as FeatureSetupViewState).isCompleted) {
                    composer.Y(-312825856)
                    val currentOnFeatureCompleted = t_2.G(onFeatureCompleted, composer)
                    // The completion effect exists only while the state is completed and restarts
                    // if the dalnoraId changes.
                    val invalidCompleted = composer.f(currentOnFeatureCompleted) or composer.h(dalnoraId)
                    var completedEffect = composer.M()
                    if (invalidCompleted || completedEffect === empty) {
                        completedEffect = x_2(dalnoraId, currentOnFeatureCompleted, null)
                        composer.j0(completedEffect)
                    }
                    t_2.f(composer, completedEffect as (Any?, Any?) -> Any?, true)
                    composer.p(false)
                } else {
                    composer.Y(-312653837)
                    composer.p(false)
                }
                // The action handler is rebuilt when the view state holder, the navigator or the
                // view model changes, and the four option callbacks below follow it.
                val invalidAction = composer.f(viewState) or ((dirty and 0x1c00) == 2048) or composer.h(viewModel)
                var actionHandler = composer.M()
                if (invalidAction || actionHandler === empty) {
                    actionHandler = a2.k(navigator, viewModel, viewState, 28)
                    composer.j0(actionHandler)
                }
                val onAction = actionHandler as (Any?) -> Any?
                val state = viewState.value as FeatureSetupViewState
                val invalidDalnoraClick = ((dirty and 0x380) == 256) or composer.h(dalnoraId)
                var dalnoraClick = composer.M()
                if (invalidDalnoraClick || dalnoraClick === empty) {
                    dalnoraClick = oq.a_2(onDalnoraClick, dalnoraId, 3)
                    composer.j0(dalnoraClick)
                }
                val onDalnora = dalnoraClick as () -> Unit
                val invalidFirst = composer.f(onAction)
                var firstOption = composer.M()
                if (invalidFirst || firstOption === empty) {
                    firstOption = b3.p1_2(14, onAction)
                    composer.j0(firstOption)
                }
                val onFirstOption = firstOption as () -> Unit
                val invalidSecond = composer.f(onAction)
                var secondOption = composer.M()
                if (invalidSecond || secondOption === empty) {
                    secondOption = b3.p1_2(15, onAction)
                    composer.j0(secondOption)
                }
                val onSecondOption = secondOption as () -> Unit
                val invalidThird = composer.f(onAction)
                var thirdOption = composer.M()
                if (invalidThird || thirdOption === empty) {
                    thirdOption = b3.p1_2(16, onAction)
                    composer.j0(thirdOption)
                }
                val onThirdOption = thirdOption as () -> Unit
                val invalidFourth = composer.f(onAction)
                var fourthOption = composer.M()
                if (invalidFourth || fourthOption === empty) {
                    fourthOption = b3.p1_2(17, onAction)
                    composer.j0(fourthOption)
                }
                val onFourthOption = fourthOption as () -> Unit
                val invalidSkip = composer.h(viewModel)
                var skipFeature = composer.M()
                if (invalidSkip || skipFeature === empty) {
                    skipFeature = qs.b_2(0, viewModel, FeatureSetupViewModel::class.java, "onSkipFeature", "onSkipFeature()V", 0, 12)
                    composer.j0(skipFeature)
                }
                s1_2.d(
                    state, onDalnora, onFirstOption, onSecondOption, onThirdOption, onFourthOption, skipFeature as () -> Unit,
                    launcher, composer, (dirty shl 9) and 0x1c00000
                )
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = i5_2(dalnoraId, featureEnabled, onDalnoraClick, navigator, launcher, onFeatureCompleted, changed)
            }
        }

        @JvmStatic
        fun SearchingScreen(navigator: OnboardingNavigator?, composer: androidx.compose.runtime.s, changed: Int) {
            composer.a0(1094414341)
            val dirty = if ((changed and 6) == 0) {
                changed or (if (composer.h(navigator)) 4 else 2)
            } else {
                changed
            }
            if (composer.P(dirty and 1, (dirty and 3) != 2)) {
                val centerHorizontally = s3.c_2.u0
                val modifierCompanion = s3.p_2.X
                val columnModifier = e2.e_2.y(te.m_2.l(modifierCompanion).then(l1_2.b))
                val columnPolicy = u_2.a(e2.k.c, centerHorizontally, composer, 48)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materializedModifier = s3.a_2.c(composer, columnModifier)
                val nodeFactory = s4.f_2.b
                composer.c0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.m0()
                }
                val setMeasurePolicy = s4.f_2.e
                t_2.I(composer, setMeasurePolicy, columnPolicy)
                val setLocalMap = s4.f_2.d
                t_2.I(composer, setLocalMap, localMap)
                val setKeyHash = s4.f_2.f
                t_2.v(composer, compositeKeyHash, setKeyHash)
                val applyKeyHash = s4.f_2.g
                t_2.E(composer, applyKeyHash)
                val setModifier = s4.f_2.c
                t_2.I(composer, setModifier, materializedModifier)
                DesignSystem.ColumnHeader(
                    s1_2.H(R.string.OnboardingSearch_Searching_Title, composer), navigator, null, null, composer,
                    (dirty shl 3) and 0x70, 12
                )
                if (!(1.0f > 0.0)) {
                    f2.a_2.a("invalid weight; must be greater than zero")
                }
                e2.e_2.f(composer, p0_2(1.0f, true))
                t9.t_2.m(s1_2.B(composer), null, composer, 0)
                val description = s1_2.H(R.string.OnboardingSearch_Searching_Description, composer)
                val localTypography = TypographyKt.LocalDalnoraTypography
                val descriptionStyle = TypographyKt.centered((composer.j(localTypography) as DalnoraTypography).body)
                val fillMaxWidth = l1_2.a
                val largeSpacing = Spacing.large
                DesignSystem.Text(
                    description, e2.e_2.u(fillMaxWidth, largeSpacing, Spacing.small), 0L, 3, 0L, 0, false, 0,
                    descriptionStyle, composer, 48, 756
                )
                val centerVertically = s3.c_2.r0
                val centerArrangement = e2.k.e
                val paddedModifier = e2.e_2.t(fillMaxWidth, largeSpacing)
                val localColors = ColorsKt.LocalDalnoraColors
                val boxBackground = (composer.j(localColors) as DalnoraColors).backgroundSecondary
                // The same radius is used for the background shape and the clip so they line up.
                val cornerRadius = 10f
                val rowModifier = e2.e_2.t(
                    w3.g_2.b(w1.o_2.f(paddedModifier, boxBackground, k2.f_2.a(cornerRadius)), k2.f_2.a(cornerRadius)),
                    Spacing.xlarge
                )
                val rowPolicy = d1_2.a(centerArrangement, centerVertically, composer, 54)
                val rowKeyHash = composer.T.hashCode()
                val rowLocalMap = composer.l()
                val rowMaterializedModifier = s3.a_2.c(composer, rowModifier)
                composer.c0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.m0()
                }
                t_2.I(composer, setMeasurePolicy, rowPolicy)
                t_2.I(composer, setLocalMap, rowLocalMap)
                y2.l.d(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                t_2.I(composer, setModifier, rowMaterializedModifier)
                DesignSystem.ProgressIndicator(6, 0, (composer.j(localColors) as DalnoraColors).accent, composer, l1_2.j(modifierCompanion, 21f))
                val loadingText = s1_2.H(R.string.OnboardingSearch_Searching_LoadingState, composer)
                val bodyStyle = (composer.j(localTypography) as DalnoraTypography).body
                val accentColor = (composer.j(localColors) as DalnoraColors).accent
                DesignSystem.Text(
                    loadingText, e2.e_2.x(modifierCompanion, Spacing.medium, 0.0f, 0.0f, 0.0f, 14), accentColor, 0, 0L, 0,
                    false, 0, bodyStyle, composer, 48, 760
                )
                composer.p(true)
                // Closes the row, then the outer column.
                composer.p(true)
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ev.a_2(navigator, changed, 0)
            }
        }

        @JvmStatic
        fun SinglePermissionSubprocess(
            permission: Permission,
            singlePermissionSubprocessContext: SinglePermissionSubprocessContext,
            permissionAnalyticsContext: PermissionAnalyticsContext,
            subprocessTitle: String,
            locationPermissionContext: LocationPermissionContext,
            navigator: OnboardingNavigator?,
            permissionRequester: PermissionRequester?,
            backNavigator: OnboardingNavigator?,
            composer: androidx.compose.runtime.s,
            changed: Int,
        ) {
            composer.a0(-873667199)
            val dirtyParams = changed or (if (composer.f(permission)) 4 else 2) or
                (if (composer.d(singlePermissionSubprocessContext.ordinal)) 32 else 16) or
                (if (composer.f(permissionAnalyticsContext)) 256 else 128) or (if (composer.f(subprocessTitle)) 2048 else 1024) or
                (if (composer.d(locationPermissionContext.ordinal)) 16384 else 8192) or (if (composer.h(navigator)) 131072 else 65536) or
                (if (composer.h(permissionRequester)) 1048576 else 524288)
            val dirty = (if (composer.h(backNavigator)) 8388608 else 4194304) or dirtyParams
            if (composer.P(dirty and 1, (0x492493 and dirty) != 4793490)) {
                // Remembered once with no keys and starting at false. The same state object is
                // shared by onContinue and the content.
                var requestedState = composer.M()
                val empty = androidx.compose.runtime.n_2.a
                if (requestedState === empty) {
                    requestedState = t_2.C(false)
                    composer.j0(requestedState)
                }
                val requested = requestedState as a1_2<Boolean>
                // onContinue is rebuilt when the permission, the permissionRequester or the
                // navigator changed.
                val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x380000) == 1048576) or ((0x70000 and dirty) == 131072)
                var onContinue = composer.M()
                if (invalid || onContinue === empty) {
                    onContinue = androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.c_2(
                        permissionRequester, permission, navigator, requested, 5
                    )
                    composer.j0(onContinue)
                }
                DesignSystem.SubprocessScaffold(
                    subprocessTitle, backNavigator, onContinue as () -> Unit,
                    l3.i_2.c(
                        -545970737,
                        qq.a_2(permission, singlePermissionSubprocessContext, permissionAnalyticsContext, locationPermissionContext, requested),
                        composer
                    ),
                    composer, ((dirty shr 9) and 0xe) or 0xc00 or ((dirty shr 18) and 0x70), 0
                )
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = b3.w_2(
                    permission, singlePermissionSubprocessContext, permissionAnalyticsContext, subprocessTitle,
                    locationPermissionContext, navigator, permissionRequester, backNavigator, changed, 4
                )
            }
        }

        @JvmStatic
        fun toDevice(source: DeviceInfo): Device {
            val id = source.id
            val deviceId = DeviceId(id)
            val createdAt = source.createdAt
            val updatedAt = source.updatedAt
            val name = source.name
            val friendlyName = source.friendlyName
            return Device(deviceId, createdAt, updatedAt, name, friendlyName)
        }

        @JvmStatic
        fun composableWithDefaultTransitions(builder: c0_2, route: kotlin.jvm.internal.e_2, typeMap: Map<*, *>, content: l3.d_2) {
            val enterTransition = hw.a_2.Y
            val exitTransition = hw.a_2.Z
            val popEnterTransition = hw.a_2.k0
            val popExitTransition = hw.a_2.l0
            // The same as composable with no deep links and the four hw.a_2 transitions.
            addDeepLinkDestination(builder, route, typeMap, pm.r_2.X, enterTransition, exitTransition, popEnterTransition, popExitTransition, content)
        }
