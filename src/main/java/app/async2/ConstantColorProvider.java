/*
 * ColorProvider that returns the long color it was built with on every getColor call.
 */
package app.async2;

import text.classification.ColorProvider;

public final class ConstantColorProvider implements ColorProvider {
    public final long color;

    public ConstantColorProvider(long color) {
        this.color = color;
    }

    @Override
    public final long getColor() {
        return this.color;
    }
}
