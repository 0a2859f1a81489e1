package app.ralrinex

/**
 * What a phone ring was started for: a tracker ([Item]) or a voice assistant ([FromSource]). The
 * ring notification picks its texts by this type.
 */
sealed interface AuthTokenValue

/** A ring started from a tracker. */
data object Item : AuthTokenValue
