/*
 * Immutable view state that pairs a ServiceState with a flag for whether the privacy settings were
 * shown. copy builds a changed instance, and equality compares both fields.
 */
package home;

public final class DeveloperRootViewState {
    public final ServiceState platformState;
    public final boolean privacySettingsAlreadyShown;

    public DeveloperRootViewState(ServiceState state, boolean alreadyShown) {
        this.platformState = state;
        this.privacySettingsAlreadyShown = alreadyShown;
    }

    /**
     * Each set bit of pass keeps the existing value instead of the argument: bit 1 keeps
     * platformState and bit 2 keeps the flag. With pass 2 the new state is used and the old flag
     * kept, and pass 3 returns a plain duplicate.
     */
    public static DeveloperRootViewState copy(DeveloperRootViewState existing, ServiceState state, boolean shown, int pass) {
        if ((pass & 1) != 0) state = existing.platformState;
        if ((pass & 2) != 0) shown = existing.privacySettingsAlreadyShown;
        return new DeveloperRootViewState(state, shown);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DeveloperRootViewState)) return false;
        DeveloperRootViewState other = (DeveloperRootViewState) o;
        // The states are compared by reference, not with equals.
        if (this.platformState != other.platformState) return false;
        return this.privacySettingsAlreadyShown == other.privacySettingsAlreadyShown;
    }

    @Override
    public final int hashCode() {
        // platformState must be non-null here, since its hashCode is called; the result is the
        // state's hash times 31 plus the flag's hash.
        return Boolean.hashCode(this.privacySettingsAlreadyShown) + (this.platformState.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DeveloperRootViewState(platformState=" + this.platformState + ", privacySettingsAlreadyShown=" + this.privacySettingsAlreadyShown + ")";
    }
}
