package app.misc;

import app.ui.func.BinaryFunction;

import graphics.ColorValue;
import graphics.GraphicsHelpers;

/**
 * Saver for a ColorValue. A value of 16 saves as false; any other value is saved as its ARGB int
 * (GraphicsHelpers.toArgb).
 */
public final class FontWeightSelector implements BinaryFunction {
    public final static FontWeightSelector instance = new FontWeightSelector();
    @Override
    public final Object invoke(Object obj, Object obj2) {
        long color = ((ColorValue)obj2).value;
        if (color == 16L) {
            return false;
        }
        return GraphicsHelpers.toArgb(color);
    }
}
