package auth

import android.content.Context

/** Preferences of the sign-in screens, bound to the app context. */
class AuthenticationPreferences(val context: Context)
