package app.auth.facebook

/** Step of the social sign-in flow that the login screen shows, such as [FacebookAuthState]. */
interface AuthState
