/*
 * Builds, once at class load, an array indexed by ConsentExplanationType ordinal. It holds 1 for
 * Age, 2 for OverseasTransfer and 3 for LocationAccess, and any other ordinal keeps 0. Each store
 * catches NoSuchFieldError, so a constant absent at run time leaves its slot at 0 instead of
 * failing class initialisation.
 */
package app.consent;

import net.dalnora.app.ui.onboarding.consent.explanation.ConsentExplanationType;

// Switch table mapping ConsentExplanationType ordinals to case indices.
public abstract class ConsentExplanationOrdinals {
    public static final int[] $SwitchMap$net$dalnora$app$ui$onboarding$consent$explanation$ConsentExplanationType;

    static {
        int[] ordinals = new int[ConsentExplanationType.values().length];
        try {
            ordinals[ConsentExplanationType.Age.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsentExplanationType.OverseasTransfer.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ConsentExplanationType.LocationAccess.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$onboarding$consent$explanation$ConsentExplanationType = ordinals;
    }
}
