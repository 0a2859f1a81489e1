/*
 * Captures the arguments of ComposableComponents.SelectionItem together with the caller's changed
 * flags, and replays that call when invoked with a composer.
 */
package app.flow2;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;

public final class SelectionLambda implements BinaryFunction {
    public final String $label;
    public final boolean $enabled;
    public final ThunkFunction $onClick;
    public final boolean $selected;
    public final boolean $checked;
    public final boolean $highlighted;
    public final String $description;
    public final ShapeValue $shape;
    /**
     * Passed on with bit 0 set and run through t_2.M. The second invoke argument is only cast to
     * Integer and plays no other part.
     */
    public final int $changed;

    public SelectionLambda(String label, boolean enabled, ThunkFunction onClick, boolean selected, boolean checked, boolean highlighted, String description, ShapeValue shape, int changed) {
        this.$label = label;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$selected = selected;
        this.$checked = checked;
        this.$highlighted = highlighted;
        this.$description = description;
        this.$shape = shape;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        s composer = (s) composerObject;
        ((Integer) changed).getClass();
        int updateChangedFlags = t_2.M(this.$changed | 1);
        // The fields go to SelectionItem in constructor order, so reordering either side would
        // shift the booleans selected, checked and highlighted into each other's parameters.
        ComposableComponents.SelectionItem(this.$label, this.$enabled, this.$onClick, this.$selected, this.$checked, this.$highlighted, this.$description, this.$shape, composer, updateChangedFlags);
        return UnitValue.unit;
    }
}
