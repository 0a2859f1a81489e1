/*
 * Builds a PaddingValuesValue from InsetSizes: horizontal in the first and third slots, vertical
 * in the second, and zero in the last.
 */
package app.flow2;

import app.menu.InsetSizes;
import e2.PaddingValuesValue;

public final class DefaultInsets {
    public static PaddingValuesValue defaultPadding() {
        float horizontal = InsetSizes.horizontal;
        float vertical = InsetSizes.vertical;
        return new PaddingValuesValue(horizontal, vertical, horizontal, 0);
    }
}
