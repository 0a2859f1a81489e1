/*
 * Abstract base for font family types; the preset constants are inherited from FontFamilies.
 */
package app.font;

public abstract class FontFamily extends FontFamilies {
}
