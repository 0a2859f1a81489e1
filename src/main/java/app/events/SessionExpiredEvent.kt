package app.events

import app.auth.AuthProviderType

/**
 * Posted on the event bus when the server rejects the user's session; [provider] is the sign-in
 * kind of the account whose session ended, so logout can also sign out of that provider.
 */
class SessionExpiredEvent(val provider: AuthProviderType)
