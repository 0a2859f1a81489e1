/*
 * Holds one shared float constant, defaultSize, which the static initializer sets to 2.
 */
package app.async2;

public abstract class Dimens {
    public static final float defaultSize;

    static {
        defaultSize = 2;
    }
}
