/*
 * Holds three spacing constants and the DropDownMenu function. DropDownMenu derives change flags
 * from its arguments, then animates a scale and an alpha over a transition driven by
 * expandedState. It remembers a layer lambda built from those animated values and originState, and
 * draws the menu content through MenuSurface.draw with that layer applied on FillSize.INSTANCE.
 * After either branch, it hands a DropDownMenuLambda holding the original arguments to the object
 * composer.r() returns, if that object is not null.
 */
package app.flow2;

import androidx.compose.foundation.lazy.layout.k0_2;
import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s;
import androidx.compose.runtime.v1_2;
import app.animation.AnimatedValue;
import app.animation.AnimationSpec2;
import app.animation.AnimationTransition;
import app.animation.AnimationUtils;
import app.animation.Converters;
import app.animation.TransitionState;
import app.animation.ValueConverter;
import app.compose.CompositionLocals;
import app.compose.lambda.ComposableLambdas;
import app.dalnora.sync.SubprocessContent;
import app.graphics.BrushValue;
import app.graphics.LayerModifiers;
import app.tokens.MotionKey;
import app.ui.func.UnaryFunction;
import app.ui2.MenuItemList;
import util.FillSize;
import util.Modifier2;

public abstract class MenuDefaults {
    public static final float largeSpacing;
    public static final float mediumSpacing;
    public static final float smallSpacing;

    static {
        largeSpacing = 48;
        mediumSpacing = 12;
        smallSpacing = 8;
    }

    public static final void DropDownMenu(Modifier2 modifier, TransitionState expandedState, a1_2 originState, MenuItemList itemList, BrushValue shape,
            long color, float elevation, float shadowElevation, SubprocessContent content, s composer, int changed) {
        composer.a0(848986741);
        // Each checked argument adds one of two bit values to its 3-bit slot, the higher one when
        // the composer check returns true: modifier 4/2, expandedState 32/16, itemList 2048/1024,
        // shape 16384/8192, and so on up to content 536870912/268435456. originState gets no slot
        // bits, so bits 6–8 come only from changed.
        int flags = changed | (composer.f(modifier) ? 4 : 2) | (composer.f(expandedState) ? 32 : 16) | (composer.f(itemList) ? 2048 : 1024) | (composer.f(shape) ? 16384 : 8192)
                | (composer.e(color) ? 131072 : 65536) | (composer.c(elevation) ? 1048576 : 524288) | (composer.c(shadowElevation) ? 8388608 : 4194304)
                | (composer.f(null) ? 67108864 : 33554432) | (composer.h(content) ? 536870912 : 268435456);
        // The second argument to composer.P is false only when flags & 0x12492493 equals
        // 0x12492492. That requires bit 0 clear, every check taking its lower value, and bit 7
        // (128) supplied by changed, since no check here sets it.
        if (composer.P(flags & 1, (flags & 0x12492493) != 306783378)) {
            // If expandedState's check gave 32, then flags >> 3 & 0xe is 4, and 4 | 0x30 masked
            // with 0x7e passes 52. If the check gave 16, the same steps pass 50.
            AnimationTransition transition = AnimationUtils.createTransition(expandedState, "DropDownMenu", composer, (flags >> 3 & 0xe | 0x30) & 0x7e);
            AnimationSpec2 spatialSpec = MotionSpecs.spec(MotionKey.FastSpatial, composer);
            AnimationSpec2 effectsSpec = MotionSpecs.spec(MotionKey.FastEffects, composer);
            ValueConverter floatConverter = Converters.FLOAT;
            k0_2 currentState = transition.currentState;
            State targetState = transition.targetState;
            boolean currentExpanded = (Boolean) currentState.I();
            composer.Y(143964305);
            float fullValue = 1.0F;
            // Scale is 1.0 for an expanded state and 0.8 otherwise, worked out for both the
            // current and the target state. Opening therefore animates from 0.8 to 1.0 with the
            // spatial spec.
            float initialScale = currentExpanded ? 1.0F : 0.8F;
            composer.p(false);
            Float initialScaleValue = initialScale;
            boolean targetExpanded = (Boolean) targetState.getValue();
            composer.Y(143964305);
            float targetScale = targetExpanded ? 1.0F : 0.8F;
            composer.p(false);
            Float targetScaleValue = targetScale;
            transition.segment();
            composer.Y(-745957716);
            composer.p(false);
            AnimatedValue scale = AnimationUtils.animate(transition, initialScaleValue, targetScaleValue, spatialSpec, floatConverter, composer, 0);
            boolean currentVisible = (Boolean) transition.currentState.I();
            composer.Y(892761509);
            // Alpha runs from 0 to 1 on the same transition, but uses the effects spec.
            float initialAlpha = currentVisible ? 1.0F : 0.0F;
            composer.p(false);
            Float initialAlphaValue = initialAlpha;
            boolean targetVisible = (Boolean) targetState.getValue();
            composer.Y(892761509);
            float targetAlpha = !targetVisible ? 0.0F : fullValue;
            composer.p(false);
            Float targetAlphaValue = targetAlpha;
            transition.segment();
            composer.Y(2839488);
            composer.p(false);
            AnimatedValue alpha = AnimationUtils.animate(transition, initialAlphaValue, targetAlphaValue, effectsSpec, floatConverter, composer, 0);
            boolean localFlag = (Boolean) composer.j(CompositionLocals.localFlag);
            // (flags & 0x70) == 32 holds only when expandedState's check took the higher value.
            // Any true term, or a remembered slot equal to n_2.a, rebuilds and stores a new layer
            // lambda.
            boolean invalid = composer.g(localFlag) | composer.f(scale) | ((flags & 0x70) == 32) | composer.f(alpha);
            Object remembered = composer.M();
            if (invalid || remembered == n_2.a) {
                MenuLayerLambda layerLambda = new MenuLayerLambda(localFlag, expandedState, originState, scale, alpha);
                composer.j0(layerLambda);
                remembered = layerLambda;
            }
            UnaryFunction layerBlock = (UnaryFunction) remembered;
            Modifier2 layerModifier = LayerModifiers.withLayer(FillSize.INSTANCE, layerBlock);
            SubprocessContent menuContent = ComposableLambdas.remember(-1463404422, new MenuContentLambda(modifier, itemList, content), composer);
            int shifted9 = flags >> 9;
            int shifted6 = flags >> 6;
            // Repacks this method's bits into MenuSurface.draw's slots. Shape bits 13–15 move to
            // 4–6, color 16–18 to 7–9, elevation 19–21 to 13–15, shadowElevation 22–24 to 16–18,
            // and the null-check bits 25–27 to 19–21, plus the constant 0xc00000.
            MenuSurface.draw(layerModifier, shape, color, 0L, elevation, shadowElevation, menuContent, composer,
                    shifted9 & 0x380 | (shifted9 & 0x70 | 0xc00000) | 0xe000 & shifted6 | 0x70000 & shifted6 | shifted6 & 0x380000, 8);
        } else {
            composer.S();
        }
        v1_2 restartScope = composer.r();
        if (restartScope != null) {
            // The stored lambda captures the caller's changed value, not the computed flags.
            restartScope.d = new DropDownMenuLambda(modifier, expandedState, originState, itemList, shape, color, elevation, shadowElevation, content, changed);
        }
    }
}
