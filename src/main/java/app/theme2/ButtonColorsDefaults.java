package app.theme2;

import androidx.compose.runtime.i3_2;

import app.json.ProviderLambda;

public abstract class ButtonColorsDefaults {

    /**
     * Built once when the class initializes, from ProviderLambda case 5, and shared by every
     * reader.
     */
    public static final i3_2 defaultColors = new i3_2(new ProviderLambda(5));

    /** The same local under the names the program's code reads it by. */
    public static final i3_2 palettes = defaultColors;
    public static final i3_2 local = defaultColors;
    public static final i3_2 localButtonStyles = defaultColors;
    public static final i3_2 colors = defaultColors;
}
