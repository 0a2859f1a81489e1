package app.font;

import textinput.MultiTypeHolder;

// This class holds a font's typeface once the font has been loaded.
public final class LoadedFontFamily extends FontFamilies {

    //  The loaded font's raw typeface.
    public final MultiTypeHolder typeface;

    public LoadedFontFamily(MultiTypeHolder typeface) {
        this.typeface = typeface;
    }

    /**
     * Equality and the hash come only from typeface. Wrappers around equal typefaces are equal,
     * and typeface must not be null or both methods throw.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof LoadedFontFamily) {
            return typeface.equals(((LoadedFontFamily) other).typeface);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return typeface.hashCode();
    }

    @Override
    public final String toString() {
        return "LoadedFontFamily(typeface=" + typeface + ')';
    }
}
