package auth

/** No credential has been handled yet, or signing in gave no usable credential. */
data object AuthError : AuthResult
