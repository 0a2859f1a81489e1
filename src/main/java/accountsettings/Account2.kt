/*
 * Holds what the account settings screen shows about one account.
 */
package accountsettings

import app.auth.AuthProviderType

data class Account(val displayName: String, val email: String, val authProviderType: AuthProviderType, val changePasswordAllowed: Boolean)
