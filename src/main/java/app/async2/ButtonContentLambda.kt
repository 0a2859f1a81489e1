/*
 * Builds one of two composable bodies, chosen by kind, which the constructor used sets. Kind 0
 * turns a scroller and an interaction source into a scrollable modifier. It keeps three objects in
 * the composer's stored slots between passes: a delta lambda, a base scroll state and a wrapping
 * state. Kind 1 draws an add icon and a text label inside a scaffold scope, both tinted by the
 * highlighted flag. The content and payload fields hold different types for each kind, and invoke
 * casts them by kind, so the constructor decides which casts succeed.
 */
package app.async2

import util.Alignment
import app.dalnora.core.EmptyModifier
import app.coroutines.DefaultScrollState
import app.coroutines.ScrollOrientation
import app.coroutines.ScrollableModifiers
import app.coroutines.ScrollableStateHolder
import app.coroutines.StateDeltaLambda
import app.async2.Dimens
import app.events.EventChannelHolder
import app.font.FontWeights
import app.icons.IconComposables
import app.layout.PaddingModifiersKt
import app.layout.ScaffoldScope
import app.platform.CompositionLocals
import app.theme2.ButtonColors
import app.theme2.DalnoraTypography
import app.theme2.DalnoraTypography2
import app.ui.func.TernaryFunction
import app.ui.func.UnaryFunction
import androidx.compose.ui.unit.LayoutDirection
import app.util.collections.UnitResult
import net.dalnora.app.R

/**
 * Shared composable body: kind 0 builds the scrollable modifier of a text field,
 * kind 1 draws the content of an "add" button.
 */
internal class ButtonContentLambda : TernaryFunction<Any?, Any?, Any?, Any?> {
    /**
     * Only 0 (first constructor) or 1 (second constructor) is ever assigned, so the else branch of
     * invoke always means kind 1.
     */
    val kind: Int
    val highlighted: Boolean
    /**
     * Holds a ScrollerHolder for kind 0 and ButtonColors for kind 1; payload holds an
     * EventChannelHolder or a String respectively.
     */
    val content: Any?
    val payload: Any?

    constructor(scroller: ScrollerHolder, highlighted: Boolean, interactionSource: EventChannelHolder) {
        kind = 0
        content = scroller
        this.highlighted = highlighted
        payload = interactionSource
    }

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val scroller = content as ScrollerHolder
                val orientationState = scroller.orientationState
                val interactionSource = payload as EventChannelHolder
                val composer = composerArg as androidx.compose.runtime.s
                composer.Y(-2137546592)
                val isRtl = composer.j(CompositionLocals.LocalLayoutDirection) == LayoutDirection.Rtl
                // False only for a horizontal orientation in a right-to-left layout, so a
                // horizontal scroller in a left-to-right layout and any vertical scroller both get
                // true.
                val reverseDirection = orientationState.value as ScrollOrientation == ScrollOrientation.Vertical || !isRtl
                val scrollerChanged = composer.f(scroller)
                // M() reads the next stored slot, which is compared with the empty sentinel to
                // tell a first pass from a later one.
                var deltaLambda = composer.M()
                val empty = androidx.compose.runtime.n_2.a
                // The delta lambda is rebuilt when the scroller instance changes, so it never
                // keeps operating on a replaced scroller.
                if (scrollerChanged || deltaLambda === empty) {
                    deltaLambda = ScrollerDeltaLambda(scroller, 3)
                    composer.j0(deltaLambda)
                }
                val lambdaState = androidx.compose.runtime.t_2.G(deltaLambda as UnaryFunction<*, *>, composer)
                // The base state is stored once and never rebuilt, even when the scroller changes,
                // because it goes through lambdaState rather than capturing the lambda directly.
                var rememberedState = composer.M()
                if (rememberedState === empty) {
                    val consumer = StateDeltaLambda(lambdaState, 0)
                    val state = DefaultScrollState(consumer)
                    composer.j0(state)
                    rememberedState = state
                }
                val baseState = rememberedState as ScrollableStateHolder
                // The non-short-circuit or runs both change checks on every pass. The wrapper is
                // rebuilt whenever either the base state or the scroller differs from the last
                // pass.
                val statesChanged = composer.f(baseState) or composer.f(scroller)
                var wrappedState = composer.M()
                if (statesChanged || wrappedState === empty) {
                    wrappedState = ScrollerScrollableState(baseState, scroller)
                    composer.j0(wrappedState)
                }
                val scrollerState = wrappedState as ScrollerScrollableState
                val orientation = orientationState.value as ScrollOrientation
                // Scrolling is only enabled when there is something to scroll.
                val enabled = highlighted && scroller.maximumState.floatValue != 0.0f
                val modifier = ScrollableModifiers.scrollable(
                    EmptyModifier.INSTANCE,
                    scrollerState,
                    orientation,
                    enabled,
                    reverseDirection,
                    interactionSource
                )
                composer.p(false)
                return modifier
            }
            else -> {
                val colors = content as ButtonColors
                val defaultColor = colors.defaultColor
                val highlightedColor = colors.highlightedColor
                val text = payload as String
                val scope = scopeArg as ScaffoldScope
                val composer = composerArg as androidx.compose.runtime.s
                var flags = changedArg as Int
                // When bits 1 and 2 are both clear, the flags record whether the scope changed: 4
                // if it did, 2 if not.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.f(scope)) 4 else 2
                }
                // Drawing runs only when P returns true, otherwise S() is called. With flags of 2
                // from the step above, flags and 0x13 is 2, not 18, so the second argument is
                // true.
                if (composer.P(1 and flags, (flags and 0x13) != 18)) {
                    val painter = androidx.datastore.preferences.protobuf.j1_2.C(R.drawable.ic_add_white, composer)
                    // Uses the same condition as the text color below, so the icon and the label
                    // always share one color.
                    val tint = if (highlighted) highlightedColor else defaultColor
                    val iconAlignment = Alignment.k0
                    val modifier = EmptyModifier.INSTANCE
                    // The icon and the text both start from EmptyModifier and are aligned
                    // separately in the scope, with k0 and l0. The icon has no content
                    // description.
                    IconComposables.icon(painter, null, scope.align(modifier, iconAlignment), tint, composer, 56, 0)
                    // Takes the button style from the typography local and overrides only its
                    // color and font weight.
                    val style = (composer.j(DalnoraTypography2.LocalTypography) as DalnoraTypography).button.copy(
                        color = if (highlighted) highlightedColor else defaultColor,
                        fontWeight = FontWeights.buttonWeight,
                    )
                    TextComposables.text(
                        text,
                        PaddingModifiersKt.padding(scope.align(modifier, Alignment.l0), Dimens.textPadding, 0.0f, 2),
                        style,
                        2,
                        false,
                        1,
                        0,
                        composer,
                        1597440,
                        936
                    )
                } else {
                    composer.S()
                }
                // Both the drawing and the skipping paths return UnitResult.
                return UnitResult.INSTANCE
            }
        }
    }

    constructor(highlighted: Boolean, colors: ButtonColors, text: String) {
        kind = 1
        this.highlighted = highlighted
        content = colors
        payload = text
    }
}
