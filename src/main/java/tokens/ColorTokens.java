package tokens;

import androidx.compose.material3.tokens.RadioButtonTokens;

/**
 * The colour-scheme keys of the selection toggle (Material 3 radio button tokens): selected icon,
 * unselected icon, and the two disabled ones. Kotlin sources cannot name the token type, so the
 * keys are plain objects for components.SchemeAccess.colorFor.
 */
public final class ColorTokens {
    private ColorTokens() {
    }

    public static final Object primary = RadioButtonTokens.INSTANCE.getSelectedIconColor();
    public static final Object secondary = RadioButtonTokens.INSTANCE.getUnselectedIconColor();
    public static final Object primaryDisabled = RadioButtonTokens.INSTANCE.getDisabledSelectedIconColor();
    public static final Object secondaryDisabled = RadioButtonTokens.INSTANCE.getDisabledUnselectedIconColor();
}
