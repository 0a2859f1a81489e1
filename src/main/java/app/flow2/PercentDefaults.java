/*
 * Re-exposes the ShapeConstants shape providers and theme as static fields, and during class
 * initialization checks a fixed percent value against the range 0 to 100.
 */
package app.flow2;

import app.checks.Preconditions;
import app.shapes.ShapeProvider;
import app.shapes.ShapeTheme;
import app.tokens.ShapeConstants;

public abstract class PercentDefaults {
    public static final ShapeProvider shapeSmall = ShapeConstants.SMALL;
    public static final ShapeProvider shapeMedium = ShapeConstants.MEDIUM;
    public static final ShapeProvider shapeLarge = ShapeConstants.LARGE;
    public static final ShapeProvider shapeExtraSmall = ShapeConstants.EXTRA_SMALL;
    public static final ShapeProvider shapeExtraLarge = ShapeConstants.EXTRA_LARGE;
    public static final ShapeProvider shapeNone = ShapeConstants.NONE;
    public static final ShapeProvider shapeFull = ShapeConstants.FULL;
    public static final ShapeProvider shapeDefault = ShapeConstants.DEFAULT;
    public static final ShapeTheme shapeTheme = ShapeConstants.THEME;

    static {
        float f = 100;
        // Both bounds are inclusive, so the fixed value 100 passes and Preconditions.fail is not
        // reached.
        if (f < 0.0F || f > 100.0F) {
            Preconditions.fail("The percent should be in the range of [0, 100]");
        }
    }
}
