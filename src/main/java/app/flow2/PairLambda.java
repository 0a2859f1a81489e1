/*
 * Holds two margins and a content function, and when invoked with a composer passes them to
 * SizedContentLayouts.SizedContent.
 */
package app.flow2;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import app.dalnora.sync.SubprocessContent;
import app.lazy.UnitValue;
import app.ui.func.BinaryFunction;

public final class PairLambda implements BinaryFunction {
    public final float $startMargin;
    public final float $endMargin;
    public final SubprocessContent $content;

    public PairLambda(float startMargin, float endMargin, SubprocessContent content, int changed) {
        this.$startMargin = startMargin;
        this.$endMargin = endMargin;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        s composer = (s) composerObject;
        ((Integer) changed).getClass();
        // The flags passed on are the constant 439 run through t_2.M, whatever the invoke argument
        // holds. The invoke argument is only cast to Integer.
        int updateChangedFlags = t_2.M(439);
        SizedContentLayouts.SizedContent(this.$startMargin, this.$endMargin, this.$content, composer, updateChangedFlags);
        return UnitValue.unit;
    }
}
