/*
 * Four distinct Style constants, First to Fourth, each passing the value 10 up through StyleBase
 * to g4_2.
 */
package app.text.keys;

public final class Style extends StyleBase {
    public static final Style First = new Style(10);
    public static final Style Second = new Style(10);
    public static final Style Third = new Style(10);
    public static final Style Fourth = new Style(10);

    public Style(int i) {
        super(i);
    }
}
