package app.screens.auth

import app.auth.facebook.AuthError

/**
 * Wraps the provider error so the login screen can choose a dialog from its AuthError (the built
 * login screen shows it as a log-in error).
 */
data class SocialLogIn(val socialLogInError: AuthError) : ValidationResult, LogInError
