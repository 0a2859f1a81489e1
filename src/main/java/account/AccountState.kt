package account

/**
 * Whether an account is signed in on this phone. Screens that need an account send the user to
 * onboarding while it is [NotAssigned] (see AppUtils.isAssigned).
 */
sealed interface AccountState {
    /** An account is signed in. */
    data object Assigned : AccountState

    /** No account is signed in. */
    data object NotAssigned : AccountState
}
