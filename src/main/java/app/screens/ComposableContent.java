/*
 * Composable lambdas that each draw one button or text action, handing content on to it, with mode
 * picking label and style. Modes 0 and 1 show a full-width ActionButton; modes 2, 3, 4, 6 and 7
 * show the same Continue TextButton in primary button colors; mode 5 and the default show a
 * full-width ActionButton padded by window insets; mode 8 shows a clickable Cancel text. Each mode
 * first asks composer.P whether to draw and otherwise calls composer.S, then returns the unit
 * value.
 */
package app.screens;

import androidx.compose.runtime.i3_2;
import androidx.compose.runtime.s;

import net.dalnora.app.R;

import app.compat2.s1_2;

import app.compose.ui.TextComponents;

import clicks.ClickModifiers;

import app.dimens.Dimens;
import app.layout.InsetsProvider;
import app.layout.LayoutFill;
import app.layout.PaddingModifiersKt;
import e2.PaddingValuesValue;
import app.layout.WeakMapHolder;

import app.lazy.UnitValue;

import androidx.compose.ui.text.TextStyle;

import app.modifier.EmptyModifier;
import app.modifier.UiModifier;

import app.shape.CornerDefaults;
import app.shape.CornerValue;
import app.shape.CornerValues;

import app.theme2.AppColors;
import app.theme2.ButtonColorScheme;
import app.theme2.ButtonColors;
import app.theme2.ButtonColorsDefaults;
import app.theme2.TextStyles;
import app.theme2.AppColorLocals;
import app.theme2.ThemeTypography;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import app.ui.util.UiUtils;

import java.util.WeakHashMap;

public final class ComposableContent implements BinaryFunction {
    /**
     * Chooses the case in invoke; any value of 9 or more, or below 0, falls to the default branch,
     * which shows the logging-in label with inset padding.
     */
    public final int mode;
    /**
     * Handed unchanged to every button or clickable built here; this class never invokes it
     * itself.
     */
    public final ThunkFunction content;

    public ComposableContent(int mode, ThunkFunction content) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int mode = this.mode;
        UnitValue unit = UnitValue.unit;
        switch (mode) {
            case 0:
                {
                    s composer = (s) o;
                    // o1 must be a boxed Integer or the cast throws ClassCastException.
                    int changed = (Integer) o1;
                    // composer.P gets bit 0 of changed and whether the low two bits differ from 2:
                    // for changed 6 (binary 110) the low bits are 2 and the second value is false,
                    // for changed 7 they are 3 and it is true.
                    if (composer.P(changed & 1, (changed & 3) != 2)) {
                        String text = s1_2.H(R.string.auth_requesting_password_reset, composer);
                        // Modes 0 and 1 differ only in their string resource; both fill the
                        // maximum width through LayoutFill.fillMax with no inset padding.
                        TextComponents.ActionButton(LayoutFill.fillMax, text, content, composer, 6, 0);
                    } else {
                        // When P returns false nothing is drawn, composer.S is called instead, and
                        // unit is still returned.
                        composer.S();
                    }
                    return unit;
                }
            case 1:
                {
                    s composer = (s) o;
                    int changed = (Integer) o1;
                    if (composer.P(changed & 1, (changed & 3) != 2)) {
                        String text = s1_2.H(R.string.auth_logging_in_please_wait, composer);
                        TextComponents.ActionButton(LayoutFill.fillMax, text, content, composer, 6, 0);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 2:
                {
                    s composer = (s) o;
                    int changed = (Integer) o1;
                    if (composer.P(changed & 1, (changed & 3) != 2)) {
                        String text = s1_2.H(R.string.Action_Continue, composer);
                        // Colors are the primary entry of the ButtonColorScheme obtained through
                        // composer.j with ButtonColorsDefaults.local.
                        ButtonColors colors = ((ButtonColorScheme) composer.j(ButtonColorsDefaults.local)).primary;
                        // Modes 2, 3, 4, 6 and 7 build this same modifier, colors and Continue
                        // label, so they look identical; only the content given at construction
                        // differs.
                        UiModifier modifier = UiUtils.sized(EmptyModifier.INSTANCE, 0.0F, 0.0F, 0.0F, 0, 7);
                        TextComponents.TextButton(text, content, modifier, colors, null, null, false, false, composer, 0, 240);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 3:
                {
                    s composer = (s) o;
                    int changed = (Integer) o1;
                    if (composer.P(changed & 1, (changed & 3) != 2)) {
                        String text = s1_2.H(R.string.Action_Continue, composer);
                        ButtonColors colors = ((ButtonColorScheme) composer.j(ButtonColorsDefaults.local)).primary;
                        UiModifier modifier = UiUtils.sized(EmptyModifier.INSTANCE, 0.0F, 0.0F, 0.0F, 0, 7);
                        TextComponents.TextButton(text, content, modifier, colors, null, null, false, false, composer, 0, 240);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 4:
                {
                    s composer = (s) o;
                    int changed = (Integer) o1;
                    if (composer.P(changed & 1, (changed & 3) != 2)) {
                        String text = s1_2.H(R.string.Action_Continue, composer);
                        ButtonColors colors = ((ButtonColorScheme) composer.j(ButtonColorsDefaults.local)).primary;
                        UiModifier modifier = UiUtils.sized(EmptyModifier.INSTANCE, 0.0F, 0.0F, 0.0F, 0, 7);
                        TextComponents.TextButton(text, content, modifier, colors, null, null, false, false, composer, 0, 240);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 5:
                {
                    s composer = (s) o;
                    int changed = (Integer) o1;
                    if (composer.P(changed & 1, (changed & 3) != 2)) {
                        String text = s1_2.H(R.string.auth_signing_up_please_wait, composer);
                        // Mode 5 and the default branch share this chain: fillMax passed through
                        // PaddingModifiersKt.decorate, then padded by the insets from
                        // InsetsProvider.current(composer); they differ only in the label.
                        UiModifier modifier = PaddingModifiersKt.decorate(LayoutFill.fillMax);
                        WeakHashMap holders = WeakMapHolder.holders;
                        // These two modes pass 0 as the first trailing int where modes 0 and 1
                        // pass 6; the values are forwarded as they stand.
                        TextComponents.ActionButton(PaddingModifiersKt.windowInsetsPadding(modifier, InsetsProvider.current(composer).insets), text, content, composer, 0, 0);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 6:
                {
                    s composer = (s) o;
                    int changed = (Integer) o1;
                    if (composer.P(changed & 1, (changed & 3) != 2)) {
                        String text = s1_2.H(R.string.Action_Continue, composer);
                        ButtonColors colors = ((ButtonColorScheme) composer.j(ButtonColorsDefaults.local)).primary;
                        UiModifier modifier = UiUtils.sized(EmptyModifier.INSTANCE, 0.0F, 0.0F, 0.0F, 0, 7);
                        TextComponents.TextButton(text, content, modifier, colors, null, null, false, false, composer, 0, 240);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 7:
                {
                    s composer = (s) o;
                    int changed = (Integer) o1;
                    if (composer.P(changed & 1, (changed & 3) != 2)) {
                        String text = s1_2.H(R.string.Action_Continue, composer);
                        ButtonColors colors = ((ButtonColorScheme) composer.j(ButtonColorsDefaults.local)).primary;
                        UiModifier modifier = UiUtils.sized(EmptyModifier.INSTANCE, 0.0F, 0.0F, 0.0F, 0, 7);
                        TextComponents.TextButton(text, content, modifier, colors, null, null, false, false, composer, 0, 240);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 8:
                {
                    s composer = (s) o;
                    int changed = (Integer) o1;
                    if (composer.P(changed & 1, (changed & 3) != 2)) {
                        String text = s1_2.H(R.string.Action_Cancel, composer);
                        // Mode 8 reads the AppColors from this local twice: once for the
                        // actionText text color and once for the background passed to
                        // AppColorLocals.surfaceOf.
                        i3_2 colorsLocal = AppColorLocals.local;
                        long textColor = ((AppColors) composer.j(colorsLocal)).actionText;
                        TextStyle style = ((TextStyles) composer.j(ThemeTypography.local)).button;
                        float spacing = Dimens.spacingSmall;
                        // Outer padding uses Dimens.spacingSmall for two of its four values and 0
                        // for the other two.
                        UiModifier modifier = PaddingModifiersKt.padding(EmptyModifier.INSTANCE, 0.0F, 0.0F, spacing, spacing, 3);
                        long background = AppColorLocals.surfaceOf((AppColors) composer.j(colorsLocal));
                        CornerValues defaultShape = CornerDefaults.shape;
                        // All four corners share one CornerValue built with its no-argument
                        // constructor, so the shape is the same at every corner.
                        CornerValue corner = new CornerValue();
                        CornerValues shape = new CornerValues(corner, corner, corner, corner);
                        float horizontal = Dimens.spacingMedium;
                        float vertical = 6;
                        // Inner padding puts spacingMedium in the first and third slots and 6 in
                        // the second and fourth, so opposite sides match.
                        PaddingValuesValue padding = new PaddingValuesValue(horizontal, vertical, horizontal, vertical);
                        // The label is drawn in the button text style and actionText color, and
                        // clickable receives content together with the background, shape and
                        // padding built above.
                        TextComponents.Text(text, ClickModifiers.clickable(modifier, content, false, background, shape, padding, 2), textColor, 0, 0L, 0, false, 0, style, composer, 0, 760);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            default:
                {
                    s composer = (s) o;
                    int changed = (Integer) o1;
                    if (composer.P(changed & 1, (changed & 3) != 2)) {
                        String text = s1_2.H(R.string.auth_logging_in_please_wait, composer);
                        UiModifier modifier = PaddingModifiersKt.decorate(LayoutFill.fillMax);
                        WeakHashMap holders = WeakMapHolder.holders;
                        TextComponents.ActionButton(PaddingModifiersKt.windowInsetsPadding(modifier, InsetsProvider.current(composer).insets), text, content, composer, 0, 0);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
        }
    }
}
