/*
 * Supplies the decoration box for a text field by rendering the field's current text through
 * TextComponents.renderTextField. The caller's SubprocessContent is passed together with the
 * label, placeholder, trailing icon, border and supporting-text values captured at construction.
 * The two branches of decorationBox differ only in the group key given to composer.a0 and in the
 * tag, 15 or 16, of the ComposeLambda stored on the restart scope. Any variant other than 0 takes
 * the second branch. Each time the body runs, the text is read afresh from fieldState, so the
 * rendered value follows that state object rather than a copy taken at construction.
 */
package app.compose.ui;

import androidx.compose.runtime.s;
import androidx.compose.runtime.v1_2;

import app.events.EventChannelHolder;

import androidx.compose.ui.text.TextStyle;

import app.ui.func.ThunkFunction;

import e2.PaddingValuesValue;

import e4.IconPainter;

import app.dalnora.sync.SubprocessContent;

import app.ui.menu.ComposeLambda;

import u2.ContentSlot;
import u2.NameTextFieldState;

public final class TextFieldContent implements ContentSlot {
    /**
     * Selects the branch in decorationBox: 0 uses the first group key and lambda tag 15, and every
     * other value uses the second key and tag 16.
     */
    public final int variant;
    /**
     * Read on each rendering pass; only the text of its current state is used here.
     */
    public final NameTextFieldState fieldState;
    public final EventChannelHolder eventChannel;
    public final boolean enabled;
    public final PaddingValuesValue contentPadding;
    public final String label;
    public final TextStyle textStyle;
    public final TextStyle labelStyle;
    public final long textColor;
    public final long labelColor;
    public final long cursorColor;
    public final String placeholder;
    public final TextStyle placeholderStyle;
    public final long placeholderColor;
    public final IconPainter trailingIcon;
    public final long trailingIconColor;
    public final ThunkFunction onTrailingIconClick;
    public final float borderWidth;
    public final float focusedBorderWidth;
    public final long borderColor;
    public final long focusedBorderColor;
    public final long errorBorderColor;
    public final String supportingText;
    public final TextStyle supportingTextStyle;
    public final long supportingTextColor;
    public final long errorTextColor;
    public final long disabledColor;
    /**
     * Passed to renderTextField as the last float argument, right after disabledColor.
     */
    public final float supportingTextPadding;

    public TextFieldContent(NameTextFieldState fieldState, EventChannelHolder eventChannel, boolean enabled,
                            PaddingValuesValue contentPadding, String label, TextStyle textStyle,
                            TextStyle labelStyle, long textColor, long labelColor, long cursorColor,
                            String placeholder, TextStyle placeholderStyle, long placeholderColor,
                            IconPainter trailingIcon, long trailingIconColor, ThunkFunction onTrailingIconClick,
                            float borderWidth, float focusedBorderWidth, long borderColor, long focusedBorderColor,
                            long errorBorderColor, String supportingText, TextStyle supportingTextStyle,
                            long supportingTextColor, long errorTextColor, long disabledColor,
                            float supportingTextPadding, int variant) {
        this.variant = variant;
        this.fieldState = fieldState;
        this.eventChannel = eventChannel;
        this.enabled = enabled;
        this.contentPadding = contentPadding;
        this.label = label;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.textColor = textColor;
        this.labelColor = labelColor;
        this.cursorColor = cursorColor;
        this.placeholder = placeholder;
        this.placeholderStyle = placeholderStyle;
        this.placeholderColor = placeholderColor;
        this.trailingIcon = trailingIcon;
        this.trailingIconColor = trailingIconColor;
        this.onTrailingIconClick = onTrailingIconClick;
        this.borderWidth = borderWidth;
        this.focusedBorderWidth = focusedBorderWidth;
        this.borderColor = borderColor;
        this.focusedBorderColor = focusedBorderColor;
        this.errorBorderColor = errorBorderColor;
        this.supportingText = supportingText;
        this.supportingTextStyle = supportingTextStyle;
        this.supportingTextColor = supportingTextColor;
        this.errorTextColor = errorTextColor;
        this.disabledColor = disabledColor;
        this.supportingTextPadding = supportingTextPadding;
    }

    @Override
    public final void decorationBox(SubprocessContent content, s composer, int changed) {
        switch (this.variant) {
            case 0 -> {
                composer.a0(-1165156973);
                // Bit 32 is set when composer.f reports true for this instance, otherwise bit 16,
                // and the result is ORed with the caller's changed bits. For example, changed 0
                // with composer.f true gives 32.
                int flags = (composer.f(this) ? 32 : 16) | changed;
                // composer.P gets bit 1 of the flags and whether flags & 19 differs from 18. For
                // example, changed 2 with composer.f false gives flags 18, so the second argument
                // is false, while flags 32 gives 32 & 19 = 0 and so true. When P returns false,
                // only composer.S runs and renderTextField is not called.
                if (!composer.P(flags & 1, (flags & 19) != 18)) {
                    composer.S();
                } else {
                    // The text is taken from the state at this moment, so a later edit is picked
                    // up the next time this body runs.
                    String text = this.fieldState.getState().text.toString();
                    float f = this.supportingTextPadding;
                    // Text and content come first, then the captured fields in constructor order;
                    // the final 48 is a fixed flag value and does not depend on changed.
                    TextComponents.renderTextField(text, content, this.eventChannel, this.enabled, this.contentPadding, this.label, this.textStyle, this.labelStyle, this.textColor, this.labelColor, this.cursorColor, this.placeholder, this.placeholderStyle, this.placeholderColor, this.trailingIcon, this.trailingIconColor, this.onTrailingIconClick, this.borderWidth, this.focusedBorderWidth, this.borderColor, this.focusedBorderColor, this.errorBorderColor, this.supportingText, this.supportingTextStyle, this.supportingTextColor, this.errorTextColor, this.disabledColor, f, composer, 48);
                }
                // composer.r is called whether or not the body ran. If it returns non-null, a new
                // ComposeLambda holding this object, the same content and the original changed
                // value is stored in its d field with tag 15.
                v1_2 restartScope = composer.r();
                if (restartScope != null) {
                    restartScope.d = new ComposeLambda(this, content, changed, 15);
                    return;
                }
                return;
            }
            default -> {
                composer.a0(-2109190852);
                // Same flag computation as the first branch with the operands swapped; OR is
                // commutative, so the result is identical.
                int flags2 = changed | (composer.f(this) ? 32 : 16);
                if (!composer.P(flags2 & 1, (flags2 & 19) != 18)) {
                    composer.S();
                } else {
                    String text2 = this.fieldState.getState().text.toString();
                    float f2 = this.supportingTextPadding;
                    TextComponents.renderTextField(text2, content, this.eventChannel, this.enabled, this.contentPadding, this.label, this.textStyle, this.labelStyle, this.textColor, this.labelColor, this.cursorColor, this.placeholder, this.placeholderStyle, this.placeholderColor, this.trailingIcon, this.trailingIconColor, this.onTrailingIconClick, this.borderWidth, this.focusedBorderWidth, this.borderColor, this.focusedBorderColor, this.errorBorderColor, this.supportingText, this.supportingTextStyle, this.supportingTextColor, this.errorTextColor, this.disabledColor, f2, composer, 48);
                }
                v1_2 restartScope2 = composer.r();
                if (restartScope2 != null) {
                    // Tag 16 sets this branch's ComposeLambda apart from the tag-15 one stored by
                    // the variant 0 branch.
                    restartScope2.d = new ComposeLambda(this, content, changed, 16);
                    return;
                }
                return;
            }
        }
    }
}
