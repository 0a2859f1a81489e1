/*
 * Builds two int tables once, at class initialization, indexed by enum ordinal. Each table maps a
 * listed constant to a 1-based case number: AccountSetup, Login and Privacy to 1, 2 and 3, and
 * Age, OverseasTransfer and LocationAccess to 1, 2 and 3. Any other ordinal stays 0.
 */
package app.destination;

import net.dalnora.app.ui.onboarding.AuthenticationSubprocessType;
import net.dalnora.app.ui.onboarding.consent.explanation.ConsentExplanationType;

// Ordinal lookup tables used by switches over the onboarding enums.
public abstract class OnboardingSwitchMaps {
    public static final int[] $SwitchMap$net$dalnora$app$ui$onboarding$AuthenticationSubprocessType;
    public static final int[] $SwitchMap$net$dalnora$app$ui$onboarding$consent$explanation$ConsentExplanationType;

    static {
        // Sized from values().length so every ordinal has a slot; Login maps to 2 whatever its
        // ordinal is.
        int[] authSubprocessMap = new int[AuthenticationSubprocessType.values().length];
        // A constant missing at runtime raises NoSuchFieldError, which is swallowed, so its slot
        // stays 0 instead of failing class initialization.
        try {
            authSubprocessMap[AuthenticationSubprocessType.AccountSetup.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            authSubprocessMap[AuthenticationSubprocessType.Login.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            authSubprocessMap[AuthenticationSubprocessType.Privacy.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$onboarding$AuthenticationSubprocessType = authSubprocessMap;
        int[] consentExplanationMap = new int[ConsentExplanationType.values().length];
        try {
            consentExplanationMap[ConsentExplanationType.Age.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            consentExplanationMap[ConsentExplanationType.OverseasTransfer.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            consentExplanationMap[ConsentExplanationType.LocationAccess.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$net$dalnora$app$ui$onboarding$consent$explanation$ConsentExplanationType = consentExplanationMap;
    }
}
