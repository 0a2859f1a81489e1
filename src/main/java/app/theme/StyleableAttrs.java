/*
 * Declares two constant integer arrays, of two and seven entries, as public static fields on an
 * abstract class with no other members.
 */
package app.theme;

public abstract class StyleableAttrs {
    public static final int[] LAYOUT_ATTRS = new int[]{2130969328, 2130969897};
    public static final int[] STYLE_ATTRS = new int[]{
            16842931,
            2130969348,
            2130969349,
            2130969350,
            2130969399,
            2130969409,
            2130969410};
}
