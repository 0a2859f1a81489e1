package app.screens.auth

import app.auth.facebook.AuthError

/**
 * Wraps the provider error so the login screen can choose a dialog from its AuthError.
 */
data class SocialLogIn(val socialLogInError: AuthError) : ValidationResult
