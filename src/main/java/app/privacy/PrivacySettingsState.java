package app.privacy;

/**
 * Immutable pair of privacy flags with value equality, so two instances with the same flags
 * compare equal and hash alike.
 */
public final class PrivacySettingsState {

    public final boolean promotionsEnabled;
    public final boolean analyticsAndDiagnosticsEnabled;

    public PrivacySettingsState(boolean promotionsEnabled, boolean analyticsAndDiagnosticsEnabled) {
        this.promotionsEnabled = promotionsEnabled;
        this.analyticsAndDiagnosticsEnabled = analyticsAndDiagnosticsEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivacySettingsState)) {
            return false;
        }
        PrivacySettingsState privacySettingsState = (PrivacySettingsState) obj;
        if (this.promotionsEnabled != privacySettingsState.promotionsEnabled) {
            return false;
        }
        return this.analyticsAndDiagnosticsEnabled == privacySettingsState.analyticsAndDiagnosticsEnabled;
    }

    @Override
    public final int hashCode() {
        // Combines the flags as hash(promotions) * 31 + hash(analytics); for (true, false) that is
        // 1231 * 31 + 1237 = 39398, so swapped flags give different hashes.
        int iHashCode = Boolean.hashCode(this.promotionsEnabled) * 31;
        return Boolean.hashCode(this.analyticsAndDiagnosticsEnabled) + iHashCode;
    }

    @Override
    public final String toString() {
        // The text is labelled PrivacySettingsViewState, so logs show that label, not this class's
        // name.
        return "PrivacySettingsViewState(promotionsEnabled=" + this.promotionsEnabled + ", analyticsAndDiagnosticsEnabled=" + this.analyticsAndDiagnosticsEnabled + ")";
    }
}
