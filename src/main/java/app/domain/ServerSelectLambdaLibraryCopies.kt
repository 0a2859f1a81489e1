// Copies of library internals that no code of the program calls, moved out of ServerSelectLambda; left out of the build.
// Moved unchanged from app/domain/ServerSelectLambda.kt (session 5, K14); no file constructs these tags. Tag 1: androidx.navigation
// serialization RouteBuilder (path segment / query argument); tag 2: Compose foundation's text-field tap/press pointer modifier
// (DisposableEffect cancelling the press, pointerInput); tag 3: Compose ui-text span font resolution (TypefaceSpan);
// tag 5: kotlinx.coroutines select onUndeliveredElement binding; else: Compose foundation's animated selection magnifier position.

package app.domain

// Imports these lines use:
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import animation.AnimatableValue
import animationdefaults.OffsetAnimationDefaults
import app.coroutine.context.SelectHelpers
import collections.CollectionUtils
import com.google.firebase.messaging.v_2
import coroutinecontext.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import app.guide.actions.LambdaDispatcher
import effects.AnimateToTargetEffect
import app.font.FontFamilies
import app.font.FontLoader
import font.ResolvedFont
import fontresolve.FontFamilyResolver
import app.ui.func.BinaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import geometry.PackedFloats
import app.holder2.TaggedHolder
import input.PressHandler
import interaction.InteractionState
import util.ComposedModifier
import util.FillSize
import navigation.CollectionNavType
import navigation.NavType
import offsets.AnimatedOffsetProvider
import pointer.PointerInputModifiers
import routes.ParameterType
import serialization.Serializer
import spans.FontResolverHolder
import textspans.CustomTypefaceSpan
import textstyle.SpanStyle

// Branches of invoke(p1, p2, p3) `when (tag)` (they read `empty` and `unit`, whose lines moved to ServerSelectLambdaUnbuiltKinds.kt):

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

            5 -> {
                val onUndelivered = second as UnaryFunction
                // first is the undelivered element and p3 the context it is reported with.
                SelectHelpers.notifyUndelivered(onUndelivered, first, p3 as CoroutineContext)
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
