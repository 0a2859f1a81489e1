package app.domain

import actions.DoneAction
import activesearch.ActiveSearchScreen
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.foundation.lazy.layout.g1_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import animation.AnimatableValue
import animationdefaults.OffsetAnimationDefaults
import app.coroutine.context.SelectHelpers
import net.dalnora.app.R
import collections.CollectionUtils
import com.google.firebase.messaging.v_2
import app.compose.ui.TextComponents
import composegroups.ComposeGroups
import coroutinecontext.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import devices.ChipoloIdle
import app.guide.actions.LambdaDispatcher
import effects.AnimateToTargetEffect
import app.font.FontFamilies
import app.font.FontLoader
import font.ResolvedFont
import fontresolve.FontFamilyResolver
import app.ui.func.BinaryFunction
import app.ui.func.TernaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import geometry.PackedFloats
import graphics.IconImage
import app.compat2.s1_2
import app.holder2.TaggedHolder
import input.KeyboardSettings
import input.PressHandler
import interaction.InteractionState
import app.lazy.UnitValue
import layout.Arrangement
import layout.LayoutFill
import layout.PaddingModifiersKt
import e2.PaddingValuesValue
import layout.RowMeasurePolicies
import listcontent.ContentBuilder
import listcontent.ContentStyle
import util.ComposedModifier
import modifier.ComposedModifiers
import util.FillSize
import util.Modifier2
import navigation.CollectionNavType
import navigation.NavType
import layout.ComposeNodeConstants
import offsets.AnimatedOffsetProvider
import pointer.PointerInputModifiers
import routes.ParameterType
import app.search.state.ActiveSearchState
import app.search.state.SearchAndRePairViewState as SearchAndRepairViewState
import app.search.state.SearchResultState
import searchresult.SearchResultScreen
import serialization.Serializer
import spans.FontResolverHolder
import textinput.KeyboardActionHandler
import textinput.LineLimits
import textinput.TextFieldState
import textspans.CustomTypefaceSpan
import textstyle.SpanStyle
import theme.Dimens
import app.ui.util.DalnoraUiUtilsKt

/**
 * Each tag picks one behaviour, and first and second mean something different per tag. Any tag
 * outside 0 to 9 falls through to the final else branch.
 */
class ServerSelectLambda(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : TernaryFunction {

    /**
     * The argument order is swapped here: value is stored as first and callback as second, which
     * is the layout the tag branches cast them back from.
     */
    constructor(callback: UnaryFunction?, value: Any?, tag: Int) : this(tag, value, callback)

    /**
     * Always builds tag 0, the server list, with servers as first and the select callback as
     * second.
     */
    constructor(servers: List<*>?, onServerSelect: UnaryFunction?) : this(0, servers, onServerSelect)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = n_2.a
        val unit = UnitValue.instance
        return when (tag) {
            0 -> {
                // One clickable row per server, the selected one marked
                val servers = first as List<*>
                val onServerSelect = second as UnaryFunction
                // Fixed at Production, so only the Production row is ever drawn as selected,
                // whatever the list holds.
                val selectedServer = MessageEvent.Production
                val composer = p2 as s
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = Dimens.spacing
                    val modifier = FillSize.instance
                    PaddingModifiersKt.spacer(composer, LayoutFill.height(modifier, spacing))
                    for (item in servers) {
                        // Every element must be a MessageEvent, or the cast throws
                        // ClassCastException partway through the list.
                        val server = item as MessageEvent
                        val centerVertically = Modifier2.centerVertically
                        val fillWidth = LayoutFill.fillWidth
                        val verticalPadding = Dimens.smallSpacing
                        val paddedRow = PaddingModifiersKt.padding(fillWidth, 0.0f, verticalPadding, 0.0f, 0.0f, 13)
                        // A new click lambda is built only when either check reports a change or
                        // the slot still holds the empty marker. Otherwise the stored one is
                        // reused.
                        val invalid = composer.f(onServerSelect) or composer.d(server.ordinal)
                        var onClick = composer.M()
                        if (invalid || onClick === empty) {
                            onClick = g1_2(28, onServerSelect, server)
                            composer.j0(onClick)
                        }
                        val horizontalPadding = Dimens.spacing
                        val clickableRow = DalnoraUiUtilsKt.clickableItem(
                            paddedRow,
                            onClick as ThunkFunction,
                            false,
                            0L,
                            null,
                            PaddingValuesValue(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
                            14,
                        )
                        val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangement.start, centerVertically, composer, 48)
                        val keyHash = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = ComposedModifiers.materialize(composer, clickableRow)
                        val factory = ComposeNodeConstants.constructor
                        composer.c0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.m0()
                        }
                        t_2.I(composer, ComposeNodeConstants.setMeasurePolicy, measurePolicy)
                        t_2.I(composer, ComposeNodeConstants.setCompositionLocalMap, localMap)
                        t_2.v(composer, keyHash, ComposeNodeConstants.setCompositeKeyHash)
                        t_2.E(composer, ComposeNodeConstants.initNode)
                        t_2.I(composer, ComposeNodeConstants.setModifier, materialized)
                        val selected = server == selectedServer
                        TextComponents.selectionIndicator(
                            48,
                            composer,
                            PaddingModifiersKt.padding(modifier, 0.0f, 0.0f, horizontalPadding, 0.0f, 11),
                            selected,
                        )
                        // Only ordinals 0 to 2 have labels. A further MessageEvent entry throws
                        // NoWhenBranchMatchedException here until a string is added.
                        val label = when (server.ordinal) {
                            0 -> R.string.develop_server_production
                            1 -> R.string.develop_server_staging
                            2 -> R.string.develop_server_sandbox
                            else -> throw NoWhenBranchMatchedException()
                        }
                        TextComponents.Text(s1_2.H(label, composer), null, 0L, 0, 0L, 0, false, 0, null, composer, 0, 1022)
                        composer.p(true)
                    }
                } else {
                    composer.S()
                }
                unit
            }

            1 -> {
                // Appends an argument to the route as a path segment or as query parameters
                val requiredArguments = first as Map<*, *>
                val navDeepLinkRequest = second as v_2
                val argumentIndex = p1 as Int
                val parameterName = p2 as String
                val navType = p3 as NavType
                // parameterName must be a key of requiredArguments with a List value. A missing
                // key throws NullPointerException.
                val argumentValues = requiredArguments[parameterName]!! as List<*>
                // A path segment is used only for a non-collection type whose element is required.
                // Collection types and optional elements always go to the query.
                val location = if (navType !is CollectionNavType &&
                    !(navDeepLinkRequest.Z as Serializer).descriptor().isElementOptional(argumentIndex)
                ) {
                    ParameterType.PATH
                } else {
                    ParameterType.QUERY
                }
                when (location.ordinal) {
                    0 -> {
                        // A path slot takes exactly one value. An empty list or two values throws.
                        if (argumentValues.size != 1) {
                            throw IllegalArgumentException(
                                "Expected one value for argument " + parameterName + ", found " + argumentValues.size + "values instead.",
                            )
                        }
                        val value = CollectionUtils.single(argumentValues) as String
                        // k0 must already be a String. For example, "profile" with value "42"
                        // becomes "profile/42".
                        navDeepLinkRequest.k0 = (navDeepLinkRequest.k0 as String) + "/" + value
                    }

                    1 -> {
                        // One call per value, so ["a", "b"] adds the parameter twice and an empty
                        // list adds nothing.
                        for (value in argumentValues) {
                            navDeepLinkRequest.b(parameterName, value as String)
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                unit
            }

            2 -> {
                // Pointer input modifier that tracks presses on the given interaction state
                val interactionState = first as InteractionState
                val onEvent = second as UnaryFunction
                val composer = p2 as s
                composer.Y(-102778667)
                var rememberedScope = composer.M()
                // The coroutine scope is created only on the first pass and reused afterwards.
                if (rememberedScope === empty) {
                    rememberedScope = t_2.p(composer)
                    composer.j0(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                var rememberedPress = composer.M()
                if (rememberedPress === empty) {
                    rememberedPress = t_2.C(null)
                    composer.j0(rememberedPress)
                }
                val pressHolder = rememberedPress as a1_2
                val currentOnEvent = t_2.G(onEvent, composer)
                val keyChanged = composer.f(interactionState)
                var disposeEffect = composer.M()
                // The dispose effect is rebuilt only when interactionState changes, so it stays
                // tied to the current state object.
                if (keyChanged || disposeEffect === empty) {
                    disposeEffect = LambdaDispatcher(29, pressHolder, interactionState)
                    composer.j0(disposeEffect)
                }
                t_2.c(interactionState, disposeEffect as UnaryFunction, composer)
                // The handler is rebuilt when the scope, the interaction state or the current
                // event callback changes.
                val invalid = composer.h(coroutineScope) or composer.f(interactionState) or composer.f(currentOnEvent)
                var handler = composer.M()
                if (invalid || handler === empty) {
                    handler = PressHandler(coroutineScope, pressHolder, interactionState, currentOnEvent)
                    composer.j0(handler)
                }
                val result = PointerInputModifiers.pointerInput(FillSize.instance, interactionState, handler as PointerInputEventHandler)
                composer.p(false)
                result
            }

            3 -> {
                // Resolves the span's font and applies it as a typeface span
                val spannable = first as Spannable
                val resolverHolder = second as FontResolverHolder
                val spanStyle = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int
                val fontFamily = spanStyle.fontFamily
                // A missing weight falls back to FontFamilies.normal. A missing style becomes 0
                // and a missing synthesis becomes 65535 before they reach the loader.
                val fontWeight = spanStyle.fontWeight ?: FontFamilies.normal
                val fontStyle = spanStyle.fontStyle
                val fontStyleValue = if (fontStyle != null) fontStyle.value else 0
                val fontSynthesis = spanStyle.fontSynthesis
                val fontSynthesisValue = if (fontSynthesis != null) fontSynthesis.value else 65535
                val resolver = resolverHolder.resolver as FontFamilyResolver
                val result = (resolver.loader as FontLoader).resolve(fontFamily, fontWeight, fontStyleValue, fontSynthesisValue)
                val typeface: Typeface
                // A result that is not a ResolvedFont is wrapped together with the previous
                // lastResult and stored back. The typeface is then read from that wrapper.
                if (result !is ResolvedFont) {
                    val previous = resolver.lastResult
                    val holder = TaggedHolder(result, previous)
                    resolver.lastResult = holder
                    typeface = holder.value as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                // The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at start or
                // end is not covered by the span.
                spannable.setSpan(CustomTypefaceSpan(typeface, 1), start, end, 33)
                unit
            }

            4 -> {
                val onAction = first as ThunkFunction
                val listState = second as f0_2
                val viewState = p1 as SearchAndRepairViewState
                val composer = p2 as s
                val appearance = viewState.appearance
                val uiState = viewState.uiState
                // Only SearchResultState and ActiveSearchState are handled. Any other uiState
                // throws.
                if (uiState is SearchResultState) {
                    composer.Y(1695464493)
                    SearchResultScreen.content(uiState, viewState.info, appearance, onAction, composer, 0)
                    composer.p(false)
                } else {
                    if (uiState !is ActiveSearchState) {
                        // Each branch opens its own group with a distinct key and closes it right
                        // after its screen.
                        throw ComposeGroups.unexpectedBranch(1695462051, composer, false)
                    }
                    composer.Y(1695473100)
                    ActiveSearchScreen.content(uiState, appearance, listState, composer, 0)
                    composer.p(false)
                }
                unit
            }

            5 -> {
                val onUndelivered = second as UnaryFunction
                // first is the undelivered element and p3 the context it is reported with.
                SelectHelpers.notifyUndelivered(onUndelivered, first, p3 as CoroutineContext)
                unit
            }

            6 -> {
                val onDone = first as ThunkFunction
                val fieldState = second as TextFieldState
                val composer = p2 as s
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    val keyboardOptions = KeyboardSettings(0, null, 1, 2, 115)
                    val onDoneChanged = composer.f(onDone)
                    var actionHandler = composer.M()
                    // The done action is rebuilt only when onDone changes or nothing is stored
                    // yet.
                    if (onDoneChanged || actionHandler === empty) {
                        actionHandler = DoneAction(1, onDone)
                        composer.j0(actionHandler)
                    }
                    val lineLimits = LineLimits.defaultLimits
                    TextComponents.TextField(
                        fieldState,
                        PaddingModifiersKt.padding(LayoutFill.fillWidth, 0.0f, Dimens.spacing, 0.0f, 0.0f, 13),
                        false, null, null, keyboardOptions, actionHandler as KeyboardActionHandler, lineLimits,
                        null, null, false, null, null, null, null, 0L, 0L, 0L, null, null, 0L, null, 0L, null,
                        0.0f, 0.0f, 0L, 0L, 0L, null, null, 0L, 0L, 0L, 0.0f, composer, 102236208, 0, 0, 2147483196,
                        255,
                    )
                } else {
                    composer.S()
                }
                unit
            }

            7 -> {
                val label = first as String
                val icon = second as IconImage
                val composer = p2 as s
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    TextComponents.SectionHeader(label, icon, composer, 64)
                } else {
                    composer.S()
                }
                unit
            }

            8 -> {
                val device = first as ChipoloIdle
                val onSetName = second as ThunkFunction
                val composer = p2 as s
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    val groupKey: Int
                    val labelRes: Int
                    // The label depends on canSetTag, and each label uses its own group key so the
                    // two branches stay separate.
                    if (device.canSetTag) {
                        groupKey = 152676765
                        labelRes = R.string.Option_SetNameAndTag
                    } else {
                        groupKey = 152750979
                        labelRes = R.string.Option_SetName
                    }
                    TextComponents.dropdownItem(
                        ComposeGroups.groupStringResource(composer, groupKey, labelRes, composer, false),
                        onSetName,
                        null,
                        composer,
                        0,
                    )
                } else {
                    composer.S()
                }
                unit
            }

            9 -> {
                val contentStyle = first as ContentStyle
                val buildContent = second as UnaryFunction
                val composer = p2 as s
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    // One builder instance is kept across compositions and only its contents are
                    // refreshed.
                    var rememberedValue = composer.M()
                    if (rememberedValue === empty) {
                        rememberedValue = ContentBuilder()
                        composer.j0(rememberedValue)
                    }
                    val builder = rememberedValue as ContentBuilder
                    // Rebuilt from scratch on every composition
                    builder.items.clear()
                    // buildContent runs after the clear, so items from earlier passes never pile
                    // up.
                    buildContent.invoke(builder)
                    builder.render(contentStyle, composer, 0)
                } else {
                    composer.S()
                }
                unit
            }

            else -> {
                // Modifier driven by an offset that animates towards the target
                val targetOffset = first as ThunkFunction
                val modifierFactory = second as UnaryFunction
                val composer = p2 as s
                composer.Y(759876635)
                var rememberedTarget = composer.M()
                if (rememberedTarget === empty) {
                    // targetOffset is wrapped once and read through target from then on.
                    rememberedTarget = t_2.s(targetOffset)
                    composer.j0(rememberedTarget)
                }
                val target = rememberedTarget as h3_2
                var rememberedAnimatable = composer.M()
                if (rememberedAnimatable === empty) {
                    // Seeded from the target's value at first composition only. Later targets are
                    // reached through the effect, not by re-creating it.
                    val initialValue = (target.value as PackedFloats).packedValue
                    val initial = PackedFloats(initialValue)
                    val converter = OffsetAnimationDefaults.converter
                    val threshold = OffsetAnimationDefaults.visibilityThreshold
                    rememberedAnimatable = AnimatableValue(initial, converter, PackedFloats(threshold), 8)
                    composer.j0(rememberedAnimatable)
                }
                val animatable = rememberedAnimatable as AnimatableValue
                val animatableChanged = composer.h(animatable)
                var effect = composer.M()
                // The effect is rebuilt only if the animatable instance changes.
                if (animatableChanged || effect === empty) {
                    effect = AnimateToTargetEffect(target, animatable, null, 4)
                    composer.j0(effect)
                }
                t_2.f(composer, effect as BinaryFunction, unit)
                val animationState = animatable.state
                val stateChanged = composer.f(animationState)
                var offsetProvider = composer.M()
                // The provider is rebuilt when the animation state object changes.
                if (stateChanged || offsetProvider === empty) {
                    offsetProvider = AnimatedOffsetProvider(animationState, 3)
                    composer.j0(offsetProvider)
                }
                // The factory may return null, and that null is passed on as the result.
                val result = modifierFactory.invoke(offsetProvider as ThunkFunction) as ComposedModifier?
                composer.p(false)
                result
            }
        }
    }
}
