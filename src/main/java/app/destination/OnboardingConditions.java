/*
 * Value holding two onboarding flags, whether the session is valid and whether privacy settings
 * were already shown; equals requires both to match.
 */
package app.destination;

public final class OnboardingConditions {
    public final boolean isSessionValid;
    public final boolean privacySettingsWasAlreadyShown;

    public OnboardingConditions(boolean z, boolean z2) {
        this.isSessionValid = z;
        this.privacySettingsWasAlreadyShown = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnboardingConditions)) {
            return false;
        }
        OnboardingConditions onboardingConditions = (OnboardingConditions) obj;
        return this.isSessionValid == onboardingConditions.isSessionValid && this.privacySettingsWasAlreadyShown == onboardingConditions.privacySettingsWasAlreadyShown;
    }

    public final int hashCode() {
        // Order-sensitive: Boolean.hashCode gives 1231 for true and 1237 for false, so (true,
        // false) hashes to 1231*31+1237 = 39398 and (false, true) to 1237*31+1231 = 39578.
        return Boolean.hashCode(this.privacySettingsWasAlreadyShown) + (Boolean.hashCode(this.isSessionValid) * 31);
    }

    public final String toString() {
        return "OnboardingConditions(isSessionValid=" + this.isSessionValid + ", privacySettingsWasAlreadyShown=" + this.privacySettingsWasAlreadyShown + ")";
    }
}
