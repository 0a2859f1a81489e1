// Kinds of AppHelpers that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/util4/AppHelpers.kt (session 5, K4): the program's own companion functions that no file in
// the tree calls (grep of all Kotlin and Java files): getItemLocation, getBatteryLowDescription,
// getBatteryEmptyDescription, beginnersGuideCompletedScreen, hardestPartAnimation, partnerProductPickerScreen,
// partnerProductPickerRoute and toDeviceProperties. Each needs names that exist nowhere in the tree (items.Item,
// device.*BatteryMessage, guidescreen/lottiespec/picker/layout helpers, stored.StoredChipolo...).

package app.util4

// Imports of AppHelpers.kt (kept unchanged; the lines below use some of them):
import app.analytics3.DeviceProperties
import android.app.Application
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Looper
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.compose.runtime.s
import animation.DynamicProperty
import animationui.AnimationViews
import autofill.AutofillContentType
import autofill.AutofillDataType
import autofill.ContentTypes
import autofill.FillableData
import autofill.StructureWrapper
import autofillhost.AutofillHost
import background.BackgroundModifiers
import bindings.SelectionReference
import standby.ActiveBucket
import standby.ExemptedBucket
import standby.FrequentBucket
import standby.NeverUsedBucket
import standby.UnknownBucket
import standby.RareBucket
import standby.RestrictedBucket
import standby.WorkingSetBucket
import callbacks.CallbackRunnable
import callbacks.MethodReference
import net.dalnora.app.R
import app.dalnora.info.DalnoraInfo
import collections.ObjectVector
import com.airbnb.lottie.LottieComposition
import common.CommonUi
import common.FutureState
import common.ListenerNode
import common.WaiterNode
import components.AppComponents
import lambdas.ComposableLambdas
import device.BatteryMessage
import device.DalnoraBatteryMessage
import device.PartnerBatteryMessage
import app.device3.DeviceInfo
import dimens.Dimens
import effects.ProductChosenEffect
import app.executor.DirectExecutor
import extras.EmptyExtras
import flows.StateCollectors
import app.cache.CacheFreshness
import graphics.ColorUtils
import grid.InsetItem
import grid.InsetLayout
import groups.GroupedResources
import guide.ScrollContentLambda
import guidescreen.GuideLayouts
import io.ktor.client.statement.HttpResponse as ClientResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.encoding.CompositeDecoder
import app.serialization.Decoder
import items.Item
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import lambdas.PairRestartLambda
import lambdas.SingleComposableLambda
import lambdas.TripleRestartLambda
import layout.Arrangements
import layout.ColumnPolicies
import layout.InsetsHolders
import layout.LayoutModifiers
import layout.ScreenModifiers
import layout.SideLimitedInsets
import location.StateHolder
import lottiespec.CompositionLoader
import app.map.MapConfigRequest
import uimodifier.Alignments
import uimodifier.EmptyModifier
import uimodifier.ModifierMaterializer
import uimodifier.UiModifier
import navigation.Navigator
import com.android.volley.Cache.Entry as CacheEntry
import com.android.volley.VolleyLog as NetworkLog
import com.android.volley.NetworkResponse
import node.Coordinator
import node.NodeSetters
import node.UiNode
import nodelist.ChildList
import onboarding.AnimationRestartLambda
import onboarding.AnimationSizeState
import owners.ViewModelOwners
import picker.PartnerPickerViewModel
import picker.PickerClosed
import picker.PickerNavigation
import picker.PickerProductChosen
import pickerconfig.PickerConfig
import platform.ContextLocals
import platform.PlatformUi
import platform.UiLocals
import polymorphic.PolymorphicErrors
import polymorphic.PolymorphicSerializerBase
import productlist.ProductListLambda
import productroutes.ProductCallback
import app.products.ui.PartnerProductPickerViewState
import reflectcompat.SuppressedAccessor
import io.ktor.client.request.HttpRequest as ClientRequest
import resolve.FourArgRestartLambda
import app.screens.ViewModelResolver
import ringing.RingYourPhoneState
import routes.RouteCallback
import scale.ScaleModes
import scroll.ScrollStates
import sdkcheck.SdkVersion
import semantics.SemanticRole
import semantics.SemanticsActionKeys
import semantics.SemanticsConfig
import semantics.SemanticsKey
import semantics.SemanticsKeys
import servers.ServerListLambda
import shape.PathBuilder
import sizing.SizeModifiers
import standby.StandbyBucket
import stored.StoredChipolo
import strategies.Deserializer
import strategies.Serializer
import support.UiSupport
import tasks.PendingResult
import text.RichText
import textvalue.TextValue
import app.theme2.DalnoraColors
import app.theme2.AppColorLocals as ChipoloTheme
import toggle.ToggleState
import units.ScreenDensity
import app.dalnora.ui3.DalnoraCallbackAdapter
import work.ExistingPolicy
import work.WorkRequestSpec
import workimpl.LifecycleStateHelper
import workimpl.WorkChain
import workimpl.WorkScheduler
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.Charset
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KType
import kotlin.reflect.typeOf

// ---- companion: getItemLocation, getBatteryLowDescription (was lines 284-345):
        @JvmStatic
        fun getItemLocation(
            item: Item,
            getLastKnownLocationUseCase: DalnoraCallbackAdapter,
        ): MapConfigRequest? {
            // Only DalnoraInfo and DeviceInfo are supported. Any other Item throws.
            return when (item) {
                is DalnoraInfo -> {
                    getLastKnownLocation(item, getLastKnownLocationUseCase)
                }

                is DeviceInfo -> {
                    item.location
                }

                else -> {
                    throw IllegalArgumentException("Unknown item info type: ${item::class}")
                }
            }
        }

        @JvmStatic
        fun getBatteryLowDescription(message: BatteryMessage, context: Context): String {
            val name = message.deviceName
            if (message is DalnoraBatteryMessage) {
                // The model ordinals 0 and 1 use the cable format and 5 uses the wireless format,
                // both with the device name. The other listed models get the generic text. This
                // depends on enum order, and an ordinal that is not listed throws.
                return when (message.model.ordinal) {
                    0, 1 -> context.getString(
                        R.string.Message_BatteryLow_Description_RechargeableCable_Format,
                        name
                    )

                    2, 3, 4, 6, 7, 8 -> context.getString(
                        R.string.Message_BatteryLow_Description
                    )

                    5 -> context.getString(
                        R.string.Message_BatteryLow_Description_RechargeableWireless_Format,
                        name
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // A message that is neither a Dalnora nor a partner battery message throws.
            if (message !is PartnerBatteryMessage) {
                throw NoWhenBranchMatchedException()
            }
            // Partner ordinals 0 and 1 share one string. This depends on enum order as well.
            val resId = when (message.partner.ordinal) {
                0, 1 -> R.string.Message_BatteryLow_Description_Orbitkey
                2 -> R.string.Message_BatteryLow_Description_EksterCard
                3 -> R.string.Message_BatteryLow_Description_EksterKey
                4 -> R.string.Message_BatteryLow_Description_Keyport
                5 -> R.string.Message_BatteryLow_Description_RhinokeySmart
                else -> throw NoWhenBranchMatchedException()
            }
            return context.getString(resId)
        }


// ---- companion: beginnersGuideCompletedScreen, hardestPartAnimation, partnerProductPickerScreen, partnerProductPickerRoute (was lines 921-1237):
        @JvmStatic
        fun beginnersGuideCompletedScreen(onDone: Navigator, onBack: Navigator, composer: s, changed: Int) {
            composer.a0(1153954448)
            // The dirty value merges the caller's changed flags with a changed or unchanged bit
            // for each parameter. When composer.P reports nothing to redraw, the body is skipped.
            val dirty = (if (composer.h(onDone)) 4 else 2) or changed or (if (composer.h(onBack)) 32 else 16)
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val scrollPosition = ScrollStates.rememberPosition(composer)
                GuideLayouts.completedScreen(
                    jh.s1_2.H(R.string.BeginnersGuide_Completed_Title, composer),
                    jh.s1_2.H(R.string.BeginnersGuide_Completed_Subtitle, composer),
                    onBack,
                    null,
                    scrollPosition,
                    ComposableLambdas.remember(-1150190469, ScrollContentLambda(scrollPosition, 0), composer),
                    ComposableLambdas.remember(188572954, SingleComposableLambda(onDone, 19), composer),
                    composer,
                    0x1b0000 or ((dirty shl 3) and 0x380),
                    8
                )
            } else {
                composer.S()
            }
            // The restart scope re-runs this function with the original arguments and changed
            // flags on recomposition.
            val scope = composer.r()
            if (scope != null) {
                scope.d = PairRestartLambda(onDone, onBack, changed, 25)
            }
        }

        @JvmStatic
        fun hardestPartAnimation(
            lottieAnimationState: AnimationSizeState,
            modifier: UiModifier,
            composer: s,
            changed: Int,
        ) {
            composer.a0(-1794865613)
            // The composer is asked about a parameter only when the caller's changed flags leave
            // its state open.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.f(lottieAnimationState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val compositionResult = CompositionLoader.rememberAsset("hardest_part.json", composer, 6)
                // The animation plays only while the lifecycle is at least STARTED.
                val isStarted = (LifecycleStateHelper.currentStateAsState(composer).value as androidx.lifecycle.t_2)
                    .compareTo(androidx.lifecycle.t_2.STARTED) >= 0
                // The "Shadow" fill anywhere in the animation is recolored to the theme
                // background, so the shadow blends into the screen.
                val dynamicProperties = com.bumptech.glide.c_2.y(
                    arrayOf<DynamicProperty>(
                        com.bumptech.glide.c_2.z(
                            1,
                            ColorUtils.toArgb((composer.j(ChipoloTheme.LocalColors) as DalnoraColors).backgroundColor),
                            arrayOf("**", "Shadow", "Fill"),
                            composer
                        )
                    ),
                    composer
                )
                val composition = compositionResult.value as LottieComposition?
                if (composition != null) {
                    // The caller's size state is fed the composition height once the composition
                    // has loaded.
                    val bounds = composition.bounds
                    if (bounds != null) {
                        lottieAnimationState.updateHeight(bounds.height())
                    }
                }
                AnimationViews.animation(
                    compositionResult.value as LottieComposition?,
                    PlatformUi.testTag(modifier, "LottieAnimation"),
                    isStarted,
                    Int.MAX_VALUE,
                    true,
                    dynamicProperties,
                    ScaleModes.fit,
                    composer,
                    1572864,
                    1605638,
                    4111288
                )
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = AnimationRestartLambda(lottieAnimationState, modifier, changed, 1)
            }
        }

        @JvmStatic
        fun partnerProductPickerScreen(
            viewState: PartnerProductPickerViewState,
            onPartnerProductClick: (Any?) -> Unit,
            onBackClick: () -> Unit,
            composer: s,
            changed: Int,
        ) {
            composer.a0(65180790)
            val dirty = changed or (if (composer.h(viewState)) 4 else 2) or
                (if (composer.h(onPartnerProductClick)) 32 else 16) or
                (if (composer.h(onBackClick)) 256 else 128)
            if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
                val emptyModifier = EmptyModifier.Empty
                val sizeModifier = SizeModifiers.fillMaxSize(emptyModifier).then(ScreenModifiers.edgeToEdge)
                val safeArea = InsetsHolders.current(composer).safeArea
                val sides = 0x10 or LayoutModifiers.horizontalSides
                val insetsModifier = LayoutModifiers.insetsPadding(sizeModifier, SideLimitedInsets(safeArea, sides))
                val colorsLocal = ChipoloTheme.LocalColors
                val backgroundModifier = BackgroundModifiers.withBackground(
                    ChipoloTheme.screenBackground(composer.j(colorsLocal) as DalnoraColors),
                    insetsModifier
                )
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val compoundKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = ModifierMaterializer.materialize(composer, backgroundModifier)
                val factory = NodeSetters.factory
                composer.c0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.m0()
                }
                androidx.compose.runtime.t_2.I(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                androidx.compose.runtime.t_2.I(composer, NodeSetters.setLocals, localMap)
                androidx.compose.runtime.t_2.v(composer, compoundKeyHash, NodeSetters.setCompositeKeyHash)
                androidx.compose.runtime.t_2.E(composer, NodeSetters.applyOnReuse)
                androidx.compose.runtime.t_2.I(composer, NodeSetters.setModifier, materialized)
                val nameRes = viewState.selection.nameRes
                val dalnoraTitle: String?
                if (nameRes == null) {
                    composer.Y(-2130095799)
                    composer.p(false)
                    dalnoraTitle = null
                } else {
                    composer.Y(-2130095798)
                    dalnoraTitle = jh.s1_2.I(
                        R.string.AddDalnora_DalnoraPicker_Title_Format,
                        arrayOf<Any?>(jh.s1_2.H(nameRes.toInt(), composer)),
                        composer
                    )
                    composer.p(false)
                }
                var title = dalnoraTitle
                // Without a product name in the selection, the generic partner picker title is
                // used.
                if (title == null) {
                    title = GroupedResources.stringResourceInGroup(
                        composer,
                        -345803517,
                        R.string.AddDalnora_PartnerProductPicker_Title,
                        composer,
                        false
                    )
                } else {
                    composer.Y(-345808632)
                    composer.p(false)
                }
                AppComponents.topAppBar(title, onBackClick, null, null, composer, (dirty shr 3) and 0x70, 12)
                val navigationBars = InsetsHolders.current(composer).navigationBars
                val density = composer.j(UiLocals.density) as ScreenDensity
                val contentPadding = LayoutModifiers.paddingValues(
                    0.0f,
                    0.0f,
                    0.0f,
                    density.toDp(navigationBars.bottom(density)),
                    7
                )
                val backgroundColor = (composer.j(colorsLocal) as DalnoraColors).backgroundColor
                val listModifier = LayoutModifiers.padding(emptyModifier, 0.0f, Dimens.contentTopPadding, 0.0f, 0.0f, 13)
                // The cached list lambda is rebuilt when viewState changes or when bit 32 is set,
                // which composer.h(onPartnerProductClick) sets on a change.
                val invalid = composer.h(viewState) or ((dirty and 0x70) == 32)
                var itemsContent = composer.M()
                if (invalid || itemsContent === androidx.compose.runtime.n_2.a) {
                    itemsContent = ProductListLambda(22, viewState, onPartnerProductClick)
                    composer.j0(itemsContent)
                }
                AppComponents.itemList(
                    backgroundColor,
                    listModifier,
                    null,
                    contentPadding,
                    false,
                    false,
                    itemsContent as (Any?) -> Unit,
                    composer,
                    48
                )
                composer.p(true)
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = TripleRestartLambda(viewState, onPartnerProductClick, onBackClick, changed, 9)
            }
        }

        @JvmStatic
        fun partnerProductPickerRoute(
            onClosed: RouteCallback,
            onProductChosen: ProductCallback,
            config: PickerConfig,
            onInfoClick: RouteCallback,
            composer: s,
            changed: Int,
        ) {
            composer.a0(-1489918353)
            val dirty = changed or (if (composer.h(onClosed)) 4 else 2) or
                (if (composer.h(onProductChosen)) 32 else 16) or
                (if (composer.h(config)) 256 else 128) or
                (if (composer.h(onInfoClick)) 2048 else 1024)
            if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
                val owner = ViewModelOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val scope = com.google.android.gms.location.b_2.T(owner, composer)
                val extras = if (owner is androidx.lifecycle.o_2) owner.e() else EmptyExtras.INSTANCE
                val viewModel = ViewModelResolver.resolve(
                    PartnerPickerViewModel::class,
                    owner,
                    scope,
                    extras,
                    composer
                ) as PartnerPickerViewModel
                val navigation = StateCollectors.collect(viewModel.state, composer).value as PickerNavigation?
                val isClosed = navigation == PickerClosed.INSTANCE
                val empty = androidx.compose.runtime.n_2.a
                // Closing and choosing a product each run a keyed side effect. The cached effect
                // is rebuilt when the view model, the latest callback or the navigation value
                // changes.
                if (isClosed) {
                    composer.Y(-1965220960)
                    val latestOnClosed = androidx.compose.runtime.t_2.G(onClosed, composer)
                    val invalid = composer.h(viewModel) or composer.f(latestOnClosed)
                    var effect = composer.M()
                    if (invalid || effect === empty) {
                        effect = androidx.lifecycle.u_2(viewModel, latestOnClosed, null, 20)
                        composer.j0(effect)
                    }
                    androidx.compose.runtime.t_2.f(composer, effect as Function2<*, *, *>, true)
                    composer.p(false)
                } else if (navigation is PickerProductChosen) {
                    composer.Y(-1964955848)
                    val latestOnProductChosen = androidx.compose.runtime.t_2.G(onProductChosen, composer)
                    val invalid = composer.h(viewModel) or composer.f(latestOnProductChosen) or composer.h(navigation)
                    var effect = composer.M()
                    if (invalid || effect === empty) {
                        effect = ProductChosenEffect(viewModel, navigation, latestOnProductChosen, null, 9)
                        composer.j0(effect)
                    }
                    androidx.compose.runtime.t_2.f(composer, effect as Function2<*, *, *>, true)
                    composer.p(false)
                } else {
                    composer.Y(-1964665750)
                    composer.p(false)
                }
                // The system back handler and the on-screen back action are cached separately, but
                // both call the view model's onBack.
                val invalidBackHandler = composer.h(viewModel)
                var backHandlerAction = composer.M()
                if (invalidBackHandler || backHandlerAction === empty) {
                    backHandlerAction = MethodReference(
                        0, viewModel, PartnerPickerViewModel::class.java, "onBack", "onBack()V", 0, 21
                    )
                    composer.j0(backHandlerAction)
                }
                CommonUi.backHandler((backHandlerAction as KFunction<*>) as () -> Unit, composer, 0)
                val invalidBack = composer.h(viewModel)
                var backAction = composer.M()
                if (invalidBack || backAction === empty) {
                    backAction = MethodReference(
                        0, viewModel, PartnerPickerViewModel::class.java, "onBack", "onBack()V", 0, 22
                    )
                    composer.j0(backAction)
                }
                val onBack = (backAction as KFunction<*>) as () -> Unit
                val invalidSelection = composer.h(viewModel)
                var selectAction = composer.M()
                if (invalidSelection || selectAction === empty) {
                    selectAction = SelectionReference(
                        1,
                        viewModel,
                        PartnerPickerViewModel::class.java,
                        "onProductSelected",
                        "onProductSelected(Lnet/dalnora/app/ui/add/picker/DalnoraProduct;)V",
                        0,
                        14
                    )
                    composer.j0(selectAction)
                }
                UiSupport.productPickerContent(
                    onBack,
                    (selectAction as KFunction<*>) as (Any?) -> Unit,
                    config,
                    onInfoClick,
                    composer,
                    dirty and 0x1f80
                )
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = FourArgRestartLambda(onClosed, onProductChosen, config, onInfoClick, changed, 5)
            }
        }


// ---- companion: toDeviceProperties (was lines 1278-1298):
        @JvmStatic
        fun toDeviceProperties(dalnora: StoredChipolo): DeviceProperties {
            val identifier = dalnora.identifier
            // The name comes from the identifier first, then from the formatted dalnoraId, then
            // from the key value.
            var name: String? = identifier?.value()
            if (name == null) {
                val dalnoraId = dalnora.dalnoraId
                name = if (dalnoraId != null) {
                    com.bumptech.glide.d_2.K(dalnoraId.longId)
                } else {
                    dalnora.key.value
                }
            }
            val version = dalnora.version
            // A missing version is reported as "unknown".
            val versionName = version ?: "unknown"
            val model = dalnora.model
            return DeviceProperties(name, versionName, model)
        }


// ---- companion: getBatteryEmptyDescription (was lines 1360-1398):
        @JvmStatic
        fun getBatteryEmptyDescription(message: BatteryMessage, context: Context): String {
            val name = message.deviceName
            if (message is DalnoraBatteryMessage) {
                // The same ordinal mapping as getBatteryLowDescription is used here, with the
                // empty-battery strings.
                return when (message.model.ordinal) {
                    0, 1 -> context.getString(
                        R.string.Message_BatteryEmpty_Description_RechargeableCable_Format,
                        name
                    )

                    2, 3, 4, 6, 7, 8 -> context.getString(
                        R.string.Message_BatteryEmpty_Description
                    )

                    5 -> context.getString(
                        R.string.Message_BatteryEmpty_Description_RechargeableWireless_Format,
                        name
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            if (message !is PartnerBatteryMessage) {
                throw NoWhenBranchMatchedException()
            }
            // The partner mapping matches getBatteryLowDescription.
            val resId = when (message.partner.ordinal) {
                0, 1 -> R.string.Message_BatteryEmpty_Description_Orbitkey
                2 -> R.string.Message_BatteryEmpty_Description_EksterCard
                3 -> R.string.Message_BatteryEmpty_Description_EksterKey
                4 -> R.string.Message_BatteryEmpty_Description_Keyport
                5 -> R.string.Message_BatteryEmpty_Description_RhinokeySmart
                else -> throw NoWhenBranchMatchedException()
            }
            return context.getString(resId)
        }

