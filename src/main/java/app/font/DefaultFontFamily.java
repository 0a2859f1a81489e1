package app.font;

// Font family that refers to the platform's default font.
public final class DefaultFontFamily extends FontFamily {

    /**
     * Every instance prints the same text. Equals is not overridden, so instances compare by
     * identity.
     */
    @Override
    public final String toString() {
        return "FontFamily.Default";
    }
}
