/*
 * Shared CENTER instance whose only behaviour is printing as "Center".
 */
package app.layout;

public final class CenterAlignment {
    public static final CenterAlignment CENTER = new CenterAlignment();

    @Override
    public final String toString() {
        return "Center";
    }
}
