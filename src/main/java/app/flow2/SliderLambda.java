/*
 * Composable lambda that holds nine captured values and, on each call, passes them in constructor
 * order to MenuDefaults.DropDownMenu. The field names do not match the types they hold; the call
 * depends only on position, so any reordering must be kept in step on both sides. The flags come
 * from t_2.M(385) and not from the changed argument.
 */
package app.flow2;

import app.animation.AnimatedSlot;
import app.lazy.UnitValue;
import app.padding.ContentPaddingValues;
import app.dalnora.sync.SubprocessContent;
import app.ui.func.BinaryFunction;
import app.ui2.SliderState;
import util.Modifier2;

public final class SliderLambda implements BinaryFunction {
    public final Modifier2 modifier;
    public final AnimatedSlot textStyle;
    public final androidx.compose.runtime.a1_2 scrollState;
    public final SliderState shape;
    public final ContentPaddingValues fontFamily;
    public final long color;
    public final float elevation;
    public final float width;
    public final SubprocessContent contentPadding;

    public SliderLambda(Modifier2 modifier2, AnimatedSlot textStyle2, androidx.compose.runtime.a1_2 scrollState2, SliderState shape2, ContentPaddingValues fontFamily2, long color, float elevation2, float width2, SubprocessContent contentPadding, int i) {
        this.modifier = modifier2;
        this.textStyle = textStyle2;
        this.scrollState = scrollState2;
        this.shape = shape2;
        this.fontFamily = fontFamily2;
        this.color = color;
        this.elevation = elevation2;
        this.width = width2;
        this.contentPadding = contentPadding;
    }

    @Override
    public final Object invoke(Object composer, Object _changed) {
        androidx.compose.runtime.s composer2 = (androidx.compose.runtime.s) composer;
        int changed = ((Integer) _changed).intValue();
        int flags = androidx.compose.runtime.t_2.M(385);
        // The arguments follow the field order exactly: modifier, the AnimatedSlot, the a1_2
        // state, the SliderState, the padding values, the long colour, both floats and the
        // SubprocessContent.
        MenuDefaults.DropDownMenu(this.modifier, this.textStyle, this.scrollState, this.shape, this.fontFamily, this.color, this.elevation, this.width, this.contentPadding, composer2, flags);
        return UnitValue.unit;
    }
}
