package app.font;

/**
 * Each constant is created once, when this class is initialized. All code sees the same instances,
 * and comparing against them by identity works.
 */
public abstract class FontFamilies {

    // Represents the platform's default font.
    public static final DefaultFontFamily DEFAULT = new DefaultFontFamily();

    // Represents the platform's default sans-serif font.
    public static final SystemFontFamily SANS_SERIF = new SystemFontFamily("sans-serif", "FontFamily.SansSerif");

    // Represents the platform's default serif font.
    public static final SystemFontFamily SERIF = new SystemFontFamily("serif", "FontFamily.Serif");

    // Represents the platform's default monospace font.
    public static final SystemFontFamily MONOSPACE = new SystemFontFamily("monospace", "FontFamily.Monospace");

    // Represents the platform's default cursive font.
    public static final SystemFontFamily CURSIVE = new SystemFontFamily("cursive", "FontFamily.Cursive");

}
