/*
 * Emits a text field layout made of tagged children: a bordered container, the inner text field,
 * and an optional label, placeholder, trailing icon and supporting text, each marked with a
 * layoutId string. invoke takes a progress float and three ColorValue colors and folds them into
 * the changed-flag word. It reuses a remembered measure policy and semantics callback unless their
 * inputs differ. It then emits one outer layout node carrying that policy, and inside it a Box
 * node holding the text field, followed by the optional children. Each composer.c0 node start is
 * closed by a matching composer.p(true), and every optional child has its own composer.Y key
 * closed by composer.p(false).
 */
package app.compose.ui;

import androidx.compose.ui.semantics.SemanticsModifierKt;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.misc.LabelStyles;
import androidx.compose.ui.text.TextStyle;

import app.ui.func.SenaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;

import app.compat.LabelCallback;

import layout.Sizes;
import layout.Paddings;
import androidx.compose.foundation.layout.PaddingValues;
import layout.BoxLayout;

import androidx.compose.ui.graphics.painter.Painter;

import lambdas.ComposableBlock;
import kotlin.jvm.functions.Function0;

import app.lazy.UnitValue;

import androidx.compose.ui.layout.LayoutIdKt;
import androidx.compose.ui.layout.MeasurePolicy;

import util.ComposedModifier;
import util.FillSize;
import util.Modifier2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import node.UiNodeCompanion;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import interop.ComposeUtils;

import androidx.compose.ui.graphics.RectangleShapeKt;

import drawing.Foundations;

import nodes.NodeUpdates;
import graphics.ColorValue;

public final class TextFieldLayoutLambda implements SenaryFunction {
    public final PaddingValues contentPadding;
    public final TextStyle textStyle;
    /**
     * Passed with padding, progress and style to TextFieldMeasurePolicy.create; a difference in it
     * rebuilds the remembered policy.
     */
    public final float labelSpacing;
    public final boolean isError;
    public final String supportingText;
    public final float borderWidth;
    public final String label;
    public final TextStyle labelStyle;
    public final String placeholder;
    public final String text;
    /**
     * Consulted only for the placeholder: when a label exists, the placeholder appears only while
     * this is true.
     */
    public final boolean isFocused;
    public final long placeholderColor;
    public final TextStyle placeholderStyle;
    public final Painter trailingIcon;
    public final long trailingIconTint;
    /**
     * Used as the top padding of the supporting text; the other three edges are 0.
     */
    public final float supportingTopPadding;
    public final TextStyle supportingTextStyle;
    public final ComposableBlock innerTextField;
    public final Function0<Object> onTrailingIconClick;

    public TextFieldLayoutLambda(PaddingValues contentPadding, TextStyle textStyle, float labelSpacing, boolean isError, String supportingText, float borderWidth, String label, TextStyle labelStyle, String placeholder, String text, boolean isFocused, long placeholderColor, TextStyle placeholderStyle, Painter trailingIcon, long trailingIconTint, float supportingTopPadding, TextStyle supportingTextStyle, ComposableBlock innerTextField, Function0<Object> onTrailingIconClick) {
        this.contentPadding = contentPadding;
        this.textStyle = textStyle;
        this.labelSpacing = labelSpacing;
        this.isError = isError;
        this.supportingText = supportingText;
        this.borderWidth = borderWidth;
        this.label = label;
        this.labelStyle = labelStyle;
        this.placeholder = placeholder;
        this.text = text;
        this.isFocused = isFocused;
        this.placeholderColor = placeholderColor;
        this.placeholderStyle = placeholderStyle;
        this.trailingIcon = trailingIcon;
        this.trailingIconTint = trailingIconTint;
        this.supportingTopPadding = supportingTopPadding;
        this.supportingTextStyle = supportingTextStyle;
        this.innerTextField = innerTextField;
        this.onTrailingIconClick = onTrailingIconClick;
    }

    @Override
    public final Object invoke(Object progressArg, Object labelColorArg, Object borderColorArg, Object supportingColorArg, Object composerArg, Object changedArg) {
        float progress = ((Number) progressArg).floatValue();
        long labelColor = ((ColorValue) labelColorArg).value;
        long borderColor = ((ColorValue) borderColorArg).value;
        long supportingColor = ((ColorValue) supportingColorArg).value;
        s composer = (s) composerArg;
        int changedValue = ((Number) changedArg).intValue();
        int flags = changedValue;
        // Each of the four inputs owns a pair of flag bits: progress 2/4, labelColor 16/32,
        // borderColor 128/256 and supportingColor 1024/2048. A pair is filled in only when the
        // caller left both of its bits at zero. The higher bit is used when the composer
        // comparison (c for the float, e for the longs) returns true.
        if ((changedValue & 6) == 0) {
            flags |= composer.c(progress) ? 4 : 2;
        }
        if ((changedValue & 48) == 0) {
            flags |= composer.e(labelColor) ? 32 : 16;
        }
        if ((changedValue & 384) == 0) {
            flags |= composer.e(borderColor) ? 256 : 128;
        }
        if ((changedValue & 3072) == 0) {
            flags |= composer.e(supportingColor) ? 2048 : 1024;
        }
        // 9363 is 1+2+16+128+1024+8192, the low bit plus the lower bit of each pair. The second
        // argument is false only when bit 1 is clear and every masked pair bit is set. For
        // example, flags 2|16|128|1024|8192 = 9362 gives false, while 4 in place of 2 gives 9360
        // and true.
        if (!composer.P(flags & 1, (flags & 9363) != 9362)) {
            composer.S();
        } else {
            PaddingValues padding = this.contentPadding;
            // (flags & 14) == 4 holds when progress reported bit 4 without bit 8, so a changed
            // progress invalidates the remembered policy alongside padding.
            boolean changed = composer.f(padding) | ((flags & 14) == 4);
            TextStyle style = this.textStyle;
            boolean changed2 = changed | composer.f(style);
            float spacing = this.labelSpacing;
            boolean changed3 = changed2 | composer.c(spacing);
            Object rememberedValue = composer.M();
            // The policy is rebuilt when padding, progress, style or spacing differ, or when
            // composer.M returns n_2.a. Otherwise the stored instance is reused.
            if (changed3 || rememberedValue == n_2.a) {
                TextFieldMeasurePolicy measurePolicy = TextFieldMeasurePolicy.create(padding, progress, style, spacing);
                composer.j0(measurePolicy);
                rememberedValue = measurePolicy;
            }
            TextFieldMeasurePolicy measurePolicy2 = (TextFieldMeasurePolicy) rememberedValue;
            boolean error = this.isError;
            String supporting = this.supportingText;
            // Non-short-circuit OR means composer.g and composer.f are both always called,
            // whatever the first one returns.
            boolean changed4 = composer.g(error) | composer.f(supporting);
            Object rememberedValue2 = composer.M();
            if (changed4 || rememberedValue2 == n_2.a) {
                // The callback captures the error flag and supporting text and is rebuilt only
                // when either of them differs; it becomes the semantics function below.
                LabelCallback semanticsLabel = new LabelCallback(error, supporting);
                composer.j0(semanticsLabel);
                rememberedValue2 = semanticsLabel;
            }
            UnaryFunction semantics = (UnaryFunction) rememberedValue2;
            FillSize modifier = FillSize.INSTANCE;
            // The semantics callback is attached to the outer node's fill-size modifier, with
            // false as the second argument.
            Modifier baseModifier = SemanticsModifierKt.semantics(modifier, false, semantics);
            // keyHash and localMap are captured before the node starts and are applied to it
            // through the UiNodeCompanion setters below.
            int keyHash = Long.hashCode(composer.T);
            CompositionLocalMap localMap = composer.l();
            Modifier2 materialized = ComposedModifier.materialize(composer, baseModifier);
            Function0 constructor = UiNodeCompanion.factory;
            composer.c0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            Function2 setMeasurePolicy = UiNodeCompanion.setMeasurePolicy;
            // Setter order is measure policy, local map, key hash, initNode, then modifier. The
            // Box node below repeats this order, with NodeUpdates.setHash covering the key hash
            // and initNode steps.
            t_2.I(composer, setMeasurePolicy, measurePolicy2);
            Function2 setCompositionLocalMap = UiNodeCompanion.setLocalMap;
            t_2.I(composer, setCompositionLocalMap, localMap);
            Function2 setKeyHash = UiNodeCompanion.setCompositeKeyHash;
            t_2.v(composer, Integer.valueOf(keyHash), setKeyHash);
            Function1 initNode = UiNodeCompanion.initNode;
            t_2.E(composer, initNode);
            Function2 setModifier = UiNodeCompanion.setModifier;
            t_2.I(composer, setModifier, materialized);
            // The container is a separate empty Box that fills its space and is drawn with a
            // rectangular border of borderWidth. The border uses the borderColor passed to invoke,
            // so the color can change on every call without rebuilding the remembered objects.
            Modifier containerModifier = LayoutIdKt.layoutId(modifier, "Container").then(Sizes.fillSize);
            float width = this.borderWidth;
            BoxLayout.box(Foundations.border(containerModifier, width, borderColor, RectangleShapeKt.getRectangleShape()), composer, 0);
            Modifier textFieldModifier = LayoutIdKt.layoutId(modifier, "TextField");
            MeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash2 = Long.hashCode(composer.T);
            CompositionLocalMap localMap2 = composer.l();
            Modifier2 materialized2 = ComposedModifier.materialize(composer, textFieldModifier);
            composer.c0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            t_2.I(composer, setMeasurePolicy, boxPolicy);
            t_2.I(composer, setCompositionLocalMap, localMap2);
            NodeUpdates.setHash(keyHash2, composer, setKeyHash, composer, initNode);
            t_2.I(composer, setModifier, materialized2);
            // The inner text field is invoked inside the Box tagged TextField with changed 0, and
            // composer.p(true) then closes that Box node.
            this.innerTextField.invoke(composer, 0);
            composer.p(true);
            String labelText = this.label;
            // Each optional child opens a composer.Y group with its own key in both branches and
            // closes it with composer.p(false), so the group structure is balanced whether or not
            // the child is shown.
            if (labelText != null) {
                composer.Y(1361093667);
                // The label style is derived from labelStyle, the field's text style and progress
                // on every call; it is not remembered.
                TextStyle adaptedStyle = LabelStyles.adaptedTextFieldLabel(this.labelStyle, style, progress);
                // (flags << 3) & 896 moves the labelColor pair from bits 16/32 up to 128/256, and
                // a fixed 12779568 is ORed in. For example, a changed labelColor (32) contributes
                // 256.
                TextComponents.Text(labelText, LayoutIdKt.layoutId(modifier, "Label"), labelColor, 0, 0L, 2, false, 1, adaptedStyle, composer, ((flags << 3) & 896) | 12779568, 600);
                composer.p(false);
            } else {
                composer.Y(1361666423);
                composer.p(false);
            }
            String placeholderText = this.placeholder;
            // The placeholder is shown only when the text is empty and either there is no label or
            // the field is focused. For example, empty text with a label and no focus shows no
            // placeholder.
            if (placeholderText != null && this.text.length() == 0 && (labelText == null || this.isFocused)) {
                composer.Y(1361800963);
                TextComponents.Text(placeholderText, LayoutIdKt.layoutId(modifier, "Placeholder"), this.placeholderColor, 0, 0L, 2, false, 1, this.placeholderStyle, composer, 12779568, 600);
                composer.p(false);
            } else {
                composer.Y(1362176311);
                composer.p(false);
            }
            Painter icon = this.trailingIcon;
            if (icon != null) {
                composer.Y(1362269497);
                Modifier trailingModifier = LayoutIdKt.layoutId(modifier, "Trailing");
                Function0<Object> onClick = this.onTrailingIconClick;
                // With a click callback, the icon's modifier is wrapped by ComposeUtils.clickable;
                // without one, the plain layoutId modifier is used and no click handling is added.
                TextComponents.Icon(icon, null, onClick != null ? ComposeUtils.clickable(trailingModifier, onClick, false, 0L, 16, null, 102) : trailingModifier, this.trailingIconTint, composer, 8, 0);
                composer.p(false);
            } else {
                composer.Y(1362931223);
                composer.p(false);
            }
            if (supporting != null) {
                composer.Y(1363009188);
                // (flags >> 3) & 896 moves the supportingColor pair from bits 1024/2048 down to
                // 128/256. For example, a changed supportingColor (2048) contributes 256.
                TextComponents.Text(supporting, Paddings.paddingEdges(LayoutIdKt.layoutId(modifier, "Supporting"), 0.0f, this.supportingTopPadding, 0.0f, 0.0f, 13), supportingColor, 0, 0L, 0, false, 0, this.supportingTextStyle, composer, (flags >> 3) & 896, 760);
                composer.p(false);
            } else {
                composer.Y(1363352823);
                composer.p(false);
            }
            // Closes the outer layout node that was started before its measure policy was set.
            composer.p(true);
        }
        return UnitValue.unit;
    }
}
