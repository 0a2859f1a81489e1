package app.auth.facebook

/** Why a social sign-in failed; the login screen picks its dialog from the kind of error. */
interface AuthError
