package app.font;

// This class defines a font family that refers to one of the platform's system fonts.
// It specializes FontFamily and includes a name and a description for system font identification.
public final class SystemFontFamily extends FontFamily {
    /**
     * The platform family name, such as "sans-serif". Description is used only by toString. Equals
     * is not overridden, so two instances with the same name are not equal.
     */
    public final String familyName;

    public final String description;

    public SystemFontFamily(String familyName, String description){
        this.familyName = familyName;
        this.description = description;
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
