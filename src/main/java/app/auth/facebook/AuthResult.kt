package app.auth.facebook

/** Outcome of a sign-in request, such as [SuccessResult]. */
interface AuthResult
