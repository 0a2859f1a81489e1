/*
 * Replays one of two render calls by storing their differing argument types in shared Object
 * fields. The constructor that starts with a title sets variant 0 and stores label colors plus two
 * extra actions. The constructor that starts with an icon sets variant 1 and stores an icon, a
 * modifier and a LabelStyle. invoke casts the shared fields back according to variant, so each
 * field must hold the type its constructor put there, or a ClassCastException follows.
 */
package app.compose.ui;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import com.google.android.gms.internal.measurement.z3_2;

import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

import e4.IconPainter;

import app.lazy.UnitValue;

import util.Modifier2;

import app.dalnora.detail2.LabelStyle;

public final class TextFieldPlaceholderLambda implements BinaryFunction {
    public final int variant;
    /**
     * TextFieldLabelColors for variant 0, IconPainter for any other variant.
     */
    public final Object colorsOrIcon;
    public final String title;
    public final String text;
    /**
     * Primary action for variant 0, modifier for variant 1.
     */
    public final Object actionOrModifier;
    /**
     * Secondary action for variant 0, LabelStyle for variant 1.
     */
    public final Object actionOrStyle;
    public final ThunkFunction onClick;
    public final int changed;
    public final int defaults;

    public TextFieldPlaceholderLambda(IconPainter icon, String title, String text, Modifier2 modifier, LabelStyle style, ThunkFunction onClick, int changed, int defaults) {
        this.variant = 1;
        this.colorsOrIcon = icon;
        this.title = title;
        this.text = text;
        this.actionOrModifier = modifier;
        this.actionOrStyle = style;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    public TextFieldPlaceholderLambda(String title, TextFieldLabelColors colors, String text, ThunkFunction onClick, ThunkFunction primaryAction, ThunkFunction secondaryAction, int changed, int defaults) {
        this.variant = 0;
        this.title = title;
        this.colorsOrIcon = colors;
        this.text = text;
        this.onClick = onClick;
        this.actionOrModifier = primaryAction;
        this.actionOrStyle = secondaryAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                TextFieldLabelColors colors = (TextFieldLabelColors) this.colorsOrIcon;
                ThunkFunction primaryAction = (ThunkFunction) this.actionOrModifier;
                ThunkFunction secondaryAction = (ThunkFunction) this.actionOrStyle;
                s composer = (s) composerArg;
                ((Number) changedArg).intValue();
                // The stored changed bits are ORed with 1 before t_2.M; defaults passes through
                // untouched as the last argument.
                int updateChangedFlags = t_2.M(this.changed | 1);
                TextComponents.renderTextFieldLabel(this.title, colors, this.text, this.onClick, primaryAction, secondaryAction, composer, updateChangedFlags, this.defaults);
                break;
            default:
                IconPainter icon = (IconPainter) this.colorsOrIcon;
                Modifier2 modifier = (Modifier2) this.actionOrModifier;
                LabelStyle style = (LabelStyle) this.actionOrStyle;
                s composer2 = (s) composerArg;
                ((Number) changedArg).intValue();
                int updateChangedFlags2 = t_2.M(this.changed | 1);
                // Variant 1 goes to z3_2.q rather than to TextComponents, with the same flag
                // handling as variant 0.
                z3_2.q(icon, this.title, this.text, modifier, style, this.onClick, composer2, updateChangedFlags2, this.defaults);
                break;
        }
        return UnitValue.unit;
    }
}
