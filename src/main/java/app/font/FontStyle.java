package app.font;

// This class defines the visual style of a font, such as normal or italic.
public final class FontStyle {
    public final int style; //  The integer representation of the font style.

    public FontStyle(int style) {
        this.style = style;
    }

    /**
     * Any int is accepted and compared by value, including values other than 0 and 1.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof FontStyle) {
            return style == ((FontStyle) other).style;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(style);
    }

    @Override
    public final String toString() {
        // It retrieves the integer representation of the current font style.
        int styleValue = this.style;
        // Values other than 0 and 1 print "Invalid" but still compare and hash normally.
        if (styleValue == 0) {// It checks if the style is 0, which represents a normal style.
            return "Normal";
        }
        if (styleValue == 1) { // It checks if the style is 1, which represents an italic style.
            return "Italic";
        }
        return "Invalid";
    }
}
