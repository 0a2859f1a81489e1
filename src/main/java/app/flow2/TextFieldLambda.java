/*
 * Captures the arguments of ComposableComponents.TextItem and replays that call with a composer
 * when invoked.
 */
package app.flow2;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import util.Modifier2;

public final class TextFieldLambda implements BinaryFunction {
    public final String $label;
    public final Modifier2 $leadingIcon;
    public final boolean $enabled;
    public final boolean $checked;
    public final ThunkFunction $onValueChange;
    public final String $placeholder;
    public final ShapeValue $colors;

    /**
     * Fields follow the constructor's order, which is also the order invoke passes them to
     * TextItem, so the two booleans enabled and checked must stay in step.
     */
    public TextFieldLambda(String label, Modifier2 leadingIcon, boolean enabled, boolean checked, ThunkFunction onValueChange, String placeholder, ShapeValue colors, int changed) {
        this.$label = label;
        this.$leadingIcon = leadingIcon;
        this.$enabled = enabled;
        this.$checked = checked;
        this.$onValueChange = onValueChange;
        this.$placeholder = placeholder;
        this.$colors = colors;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        s composer = (s) composerObject;
        ((Integer) changed).getClass();
        // The flags are the constant 49 run through t_2.M. The second invoke argument is only cast
        // to Integer, which throws if it is not one.
        int updateChangedFlags = t_2.M(49);
        ComposableComponents.TextItem(this.$label, this.$leadingIcon, this.$enabled, this.$checked, this.$onValueChange, this.$placeholder, this.$colors, composer, updateChangedFlags);
        return UnitValue.unit;
    }
}
