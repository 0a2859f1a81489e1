package auth

/**
 * Where the launch screen sends the user: nothing is decided while Loading; Ready tells whether
 * an account is signed in and whether its setup (the onboarding steps after sign-in) is done.
 */
sealed interface AuthUiState {
    data object Loading : AuthUiState

    data class Ready(
        val isLoggedIn: Boolean,
        val isSetupComplete: Boolean,
    ) : AuthUiState
}
