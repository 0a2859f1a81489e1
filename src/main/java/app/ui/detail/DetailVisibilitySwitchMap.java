/*
 * Holds one static int array, filled once when the class initialises.
 */
package app.ui.detail;

// Maps DetailState ordinals to the case numbers used in switch statements.
public abstract class DetailVisibilitySwitchMap {
    public static final int[] $SwitchMap$app$ui$detail$DetailVisibility;

    static {
        // The array is sized to the enum's constant count. Any ordinal left unset stays 0, which
        // matches none of cases 1 to 3.
        int[] map = new int[DetailState.values().length];
        // Each entry is set in its own try, so a NoSuchFieldError for one constant leaves the
        // others filled. Ordinal 1 maps to case 1, ordinal 0 to case 2, and ordinal 2 to case 3.
        try {
            DetailState visibility = DetailState.OFF;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DetailState visibility = DetailState.OFF;
            map[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DetailState visibility = DetailState.OFF;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$detail$DetailVisibility = map;
    }
}
